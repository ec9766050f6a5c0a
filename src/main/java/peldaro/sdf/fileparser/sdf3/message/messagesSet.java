/*
 * Binds an XML file to a list of Switch entries and a list of messages groups. readXML2Java fills
 * the current instance from a file and writeJava2XML writes it back out. Each method builds its
 * own XStream with the same aliases, attribute mappings and implicit collections, so a written
 * file maps onto the same fields when read. Only the reader limits which classes may appear.
 */
package peldaro.sdf.fileparser.sdf3.message;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class messagesSet {
    /**
     * This list is not registered as implicit, so its Switch entries are nested inside an element
     * named after the field, lsitSwitch, and renaming the field changes that element.
     */
    private List<Switch> lsitSwitch;
    private List<messages> listmessages;

    public messagesSet() {
    }

    public messagesSet(List<Switch> lsitSwitch, List<messages> listmessages) {
        this.lsitSwitch = lsitSwitch;
        this.listmessages = listmessages;
    }

    public List<Switch> getlistSwitch() {
        return lsitSwitch;
    }

    public List<messages> getlistmessages() {
        return listmessages;
    }

    public void setlistSwitch(List<Switch> lsitSwitch) {
        this.lsitSwitch = lsitSwitch;
    }

    public void setlistmessages(List<messages> listmessages) {
        this.listmessages = listmessages;
    }

    /**
     * Fills this object rather than returning a new one, since the instance is passed to fromXML
     * as the root; callers read results through the getters afterwards.
     */
    public void readXML2Java(String inputFilePath) {
        //创建XStream对象，这是转换的核心
        XStream xstream = new XStream(new DomDriver());
        // Aliases let the file use short element names instead of fully qualified class names, and
        // every alias and attribute mapping must be registered before fromXML runs.
        xstream.alias("message", message.class);
        xstream.alias("Switch", Switch.class);
        xstream.alias("messagesSet", messagesSet.class);
        xstream.alias("messages", messages.class);
        xstream.useAttributeFor(message.class, "nr");
        xstream.useAttributeFor(message.class, "seqNr");
        xstream.useAttributeFor(message.class, "dst");
        xstream.useAttributeFor(message.class, "size");
        xstream.useAttributeFor(message.class, "startTime");
        xstream.useAttributeFor(message.class, "duration");
        xstream.useAttributeFor(message.class, "src");
        xstream.useAttributeFor(message.class, "channel");
        xstream.useAttributeFor(Switch.class, "to");
        xstream.useAttributeFor(Switch.class, "overlap");
        xstream.useAttributeFor(Switch.class, "from");
        xstream.useAttributeFor(messages.class, "name");
        xstream.useAttributeFor(messages.class, "period");
        // Implicit collections drop the wrapper element, so <message> elements sit directly in
        // <messages> and <messages> elements directly in <messagesSet>.
        xstream.addImplicitCollection(messages.class, "listmessage");
        xstream.addImplicitCollection(messagesSet.class, "listmessages");
        // Permissions are reset to deny every type, then null, primitives and the listed classes
        // are allowed; a file naming any other class makes fromXML throw instead of building it.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[]{String.class, List.class, java.util.ArrayList.class,
                message.class, Switch.class, messagesSet.class, messages.class});
        System.out.println("Read XML in \"" + inputFilePath + "\" to Java");
        // Only a missing or unopenable file is caught and printed, leaving this object unchanged;
        // XStream's unchecked errors for malformed XML or forbidden types reach the caller.
        try {
            //读取输入流
            FileInputStream fis = new FileInputStream(inputFilePath);

            //将文件转换为Java对象
            xstream.fromXML(fis, this);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the current object graph to the path, and an existing file there is truncated because
     * FileOutputStream opens without append.
     */
    public void writeJava2XML(String outputFilePath) {
        //创建XStream对象，这是转换的核心
        XStream xstream = new XStream(new XppDriver(new XmlFriendlyReplacer("_-", "_")));
        xstream.alias("message", message.class);
        xstream.alias("Switch", Switch.class);
        xstream.alias("messagesSet", messagesSet.class);
        xstream.alias("messages", messages.class);
        xstream.useAttributeFor(message.class, "nr");
        xstream.useAttributeFor(message.class, "seqNr");
        xstream.useAttributeFor(message.class, "dst");
        xstream.useAttributeFor(message.class, "size");
        xstream.useAttributeFor(message.class, "startTime");
        xstream.useAttributeFor(message.class, "duration");
        xstream.useAttributeFor(message.class, "src");
        xstream.useAttributeFor(message.class, "channel");
        xstream.useAttributeFor(Switch.class, "to");
        xstream.useAttributeFor(Switch.class, "overlap");
        xstream.useAttributeFor(Switch.class, "from");
        xstream.useAttributeFor(messages.class, "name");
        xstream.useAttributeFor(messages.class, "period");
        xstream.addImplicitCollection(messages.class, "listmessage");
        xstream.addImplicitCollection(messagesSet.class, "listmessages");
        System.out.println("Write Java to XML \"" + outputFilePath + "\"");
        try {
            //输出文件
            FileOutputStream fos = new FileOutputStream(outputFilePath);
            String MyStr = "";
            try {
                fos.write(MyStr.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Uses the same mappings as the reader, giving a <messagesSet> root whose <message>
            // and <Switch> values appear as attributes.
            xstream.toXML(this, fos);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
