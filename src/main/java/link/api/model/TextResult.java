/*
 * Text response: getText returns data.text, or "" when data is null; getText never reads link.
 */
package link.api.model;

/**
 * @description 文本结果 <br>
 */
public class TextResult extends BaseSceneResult {
    public TextData data;

    public static class TextData extends BaseSceneResult.EmptyResult {
        public String text;
        public String link;

        public static String extractText(TextData textData) {
            return textData.text;
        }
    }

    public String getText() {
        return data != null ? TextData.extractText(data) : "";

    }

}
