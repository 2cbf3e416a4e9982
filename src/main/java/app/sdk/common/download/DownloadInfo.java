/*
 * Plain mutable holder for the text details of one download. Every field is a string that starts
 * null, and the getters and setters do no checking or conversion, so each value stays exactly the
 * text a caller put in.
 */
package app.sdk.common.download;

public class DownloadInfo {
    private String url;
    private String type;
    /**
     * Size is kept as text, not a number, so callers must parse it themselves.
     */
    private String size;
    private String name;
    private String status;
    private String path;
    private String packageName;

    public DownloadInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
