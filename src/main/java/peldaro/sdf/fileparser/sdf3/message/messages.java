/*
 * Groups message records under a name and period, both written as attributes of <messages>; the
 * list is registered as implicit, so each <message> sits directly inside it with no wrapper
 * element.
 */
package peldaro.sdf.fileparser.sdf3.message;

import java.util.List;

public class messages {
    private String name;
    private String period;
    private List<message> listmessage;

    public messages() {
    }

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through
     * getlistmessage.
     */
    public messages(String name, String period, List<message> listmessage) {
        this.name = name;
        this.period = period;
        this.listmessage = listmessage;
    }

    public String getname() {
        return name;
    }

    public String getperiod() {
        return period;
    }

    public List<message> getlistmessage() {
        return listmessage;
    }

    public void setname(String name) {
        this.name = name;
    }

    public void setperiod(String period) {
        this.period = period;
    }

    public void setlistmessage(List<message> listmessage) {
        this.listmessage = listmessage;
    }
}
