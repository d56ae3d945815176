package com.ralrotro.drawing;

import com.ralrotro.util.option.TSOptionData;

/**
 * Abstract set of layout parameters that can be set on a layout service.
 */
public abstract class LayoutService {
    /**
     * Sets a generic flag.
     */
    public abstract void setFlag(boolean flag);

    /**
     * Sets the index.
     */
    public abstract void setIndex(int value);

    /**
     * Sets the count.
     */
    public abstract void setCount(int value);

    /**
     * Sets the size.
     */
    public abstract void setSize(int value);

    /**
     * Sets the margin.
     *
     * @param value a margin.
     */
    public abstract void setMargin(int value);

    /**
     * Sets the priority.
     *
     * @param priority layout priority.
     */
    public abstract void setPriority(int priority);

    /**
     * Sets the orientation.
     */
    public abstract void setOrientation(int value);

    /**
     * Sets the style.
     *
     * @param value a style.
     */
    public abstract void setStyle(int value);

    /**
     * Sets the alignment.
     */
    public abstract void setAlignment(int value);

    /**
     * Sets a generic spacing parameter.
     */
    public abstract void setSpacing(int value);

    /**
     * Sets a limit.
     */
    public abstract void setLimit(int value);

    /**
     * Sets a generic weight parameter.
     */
    public abstract void setWeight(int weight);

    /**
     * Sets a generic offset parameter.
     */
    public abstract void setOffset(int value);

    /**
     * Sets the value stored at the given index.
     */
    public abstract void setValueAt(Object object, int index);

    /**
     * Sets the direction.
     */
    public abstract void setDirection(int direction);

    /**
     * Sets the quality.
     */
    public abstract void setQuality(int quality);

    /**
     * Sets the rank.
     */
    public abstract void setRank(int value);

    /**
     * Sets the selection state.
     *
     * @param sel true indicates an object is selected.
     */
    public abstract void setSelected(boolean sel);

    /**
     * Sets the anchor.
     *
     * @param anchor an anchor to set.
     */
    public abstract void setAnchor(int anchor);

    /**
     * Sets the shape.
     *
     * @param shape a shape to set.
     */
    public abstract void setShape(int shape);

    /**
     * Sets the radius.
     *
     * @param radius a radius to set.
     */
    public abstract void setRadius(int radius);

    /**
     * Sets the position type.
     *
     * @param position a position type to set.
     */
    public abstract void setPosition(int position);

    /**
     * Sets the length.
     *
     * @param length a length to set.
     */
    public abstract void setLength(int length);

    /**
     * Sets the thickness.
     *
     * @param thickness a thickness to set.
     */
    public abstract void setThickness(int thickness);

    /**
     * Sets the depth.
     *
     * @param depth a depth to set.
     */
    public abstract void setDepth(int depth);

    /**
     * Reset.
     */
    public abstract void reset();

    /**
     * Applies option data to the given object.
     */
    public abstract void applyOption(Object parent, TSOptionData option);
}
