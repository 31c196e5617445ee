package app.proxy;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Type evaluator for {@link Matrix} values.
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    // To avoid allocations, these are shared across all invocations
    public final float[] startValues = new float[9];
    /**
     * Nine entries match Matrix.getValues; every call on one instance reuses these buffers.
     */
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    /**
     * Interpolates each of the nine entries. The result is tempMatrix, so the next call changes
     * it.
     */
    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        tempMatrix.setValues(endValues);
        return tempMatrix;
    }
}
