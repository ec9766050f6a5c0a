/*
 * Holds one message record as eight string fields, and messagesSet maps every field to an
 * attribute of a <message> element, so a record reads as one element with no children. XStream
 * fills fields by name through reflection, so renaming a field changes the expected attribute name
 * and stops existing files from mapping onto it.
 */
package peldaro.sdf.fileparser.sdf3.message;

public class message {
    private String nr;
    private String seqNr;
    private String dst;
    private String size;
    private String startTime;
    private String duration;
    private String src;
    private String channel;

    public message() {
    }

    /**
     * Arguments follow the order nr, seqNr, dst, size, startTime, duration, src, channel; all are
     * strings, so values such as size are neither checked nor converted here.
     */
    public message(String nr, String seqNr, String dst, String size, String startTime, String duration, String src, String channel) {
        this.nr = nr;
        this.seqNr = seqNr;
        this.dst = dst;
        this.size = size;
        this.startTime = startTime;
        this.duration = duration;
        this.src = src;
        this.channel = channel;
    }

    public String getnr() {
        return nr;
    }

    public String getseqNr() {
        return seqNr;
    }

    public String getdst() {
        return dst;
    }

    public String getsize() {
        return size;
    }

    public String getstartTime() {
        return startTime;
    }

    public String getduration() {
        return duration;
    }

    public String getsrc() {
        return src;
    }

    public String getchannel() {
        return channel;
    }

    public void setnr(String nr) {
        this.nr = nr;
    }

    public void setseqNr(String seqNr) {
        this.seqNr = seqNr;
    }

    public void setdst(String dst) {
        this.dst = dst;
    }

    public void setsize(String size) {
        this.size = size;
    }

    public void setstartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setduration(String duration) {
        this.duration = duration;
    }

    public void setsrc(String src) {
        this.src = src;
    }

    public void setchannel(String channel) {
        this.channel = channel;
    }
}
