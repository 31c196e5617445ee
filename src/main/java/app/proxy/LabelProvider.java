package app.proxy;

import androidx.annotation.NonNull;

/**
 * Something that can give a non-null text description of itself.
 */
public interface LabelProvider {
    /**
     * Возвращает текстовое описание данного объекта.
     *
     * @return текст
     */
    @NonNull String describe();
}
