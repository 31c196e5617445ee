/*
 * Describes an outline by its top edge. A model is changed by copying it into
 * ShapeAppearanceBuilder, setting fields and building a new one.
 */
package app.proxy;

/**
 * How a {@link ShapeDrawable}'s outline is drawn; a null edge is a straight line.
 */
public final class ShapeAppearanceModel {
	public EdgeShape topEdge;

	/**
	 * Starts from a copy of another model and changes the parts that are set.
	 */
	public static final class ShapeAppearanceBuilder {
		public EdgeShape topEdge;

		public ShapeAppearanceBuilder(ShapeAppearanceModel other) {
			this.topEdge = other.topEdge;
		}

		public final ShapeAppearanceModel build() {
			// Each build makes a new model, so the model the builder was copied from is left
			// unchanged.
			ShapeAppearanceModel model = new ShapeAppearanceModel();
			model.topEdge = topEdge;
			return model;
		}
	}
}
