/*
 * Pairs an integer code with a text string, both kept as public fields.
 */
package app.model;

public class FaceItem {

    public int code;
    public String text;

    public FaceItem(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

}
