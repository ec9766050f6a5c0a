/*
 * Binds the root <sdf3> element of a settings file, with its type, version and schema attributes
 * and the nested settings tree, to Java objects. readXML2Java fills the current instance from a
 * file and writeJava2XML writes it out. Each builds its own XStream with the same element aliases,
 * attribute mappings and implicit collection, so written output maps onto the same fields when
 * read. Only reading limits which classes may appear in the input.
 */
package peldaro.sdf.fileparser.sdf3.settings;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class sdf3 {
    /**
     * These two fields carry the namespaced attributes xsi:noNamespaceSchemaLocation and
     * xmlns:xsi; a Java name cannot hold a colon, so both read and write map them with
     * aliasAttribute.
     */
    private String xsi_noNamespaceSchemaLocation;
    private String xmlns_xsi;
    private String type;
    private String version;
    private settings settings;

    public sdf3() {
    }

    /**
     * Argument order is type, version, xmlns_xsi, xsi_noNamespaceSchemaLocation, settings, which
     * is not the field order, so positional calls must follow this signature.
     */
    public sdf3(String type, String version, String xmlns_xsi, String xsi_noNamespaceSchemaLocation, settings settings) {
        this.xsi_noNamespaceSchemaLocation = xsi_noNamespaceSchemaLocation;
        this.xmlns_xsi = xmlns_xsi;
        this.type = type;
        this.version = version;
        this.settings = settings;
    }

    public String getxsi_noNamespaceSchemaLocation() {
        return xsi_noNamespaceSchemaLocation;
    }

    public String getxmlns_xsi() {
        return xmlns_xsi;
    }

    public String gettype() {
        return type;
    }

    public String getversion() {
        return version;
    }

    public settings getsettings() {
        return settings;
    }

    public void setxsi_noNamespaceSchemaLocation(String xsi_noNamespaceSchemaLocation) {
        this.xsi_noNamespaceSchemaLocation = xsi_noNamespaceSchemaLocation;
    }

    public void setxmlns_xsi(String xmlns_xsi) {
        this.xmlns_xsi = xmlns_xsi;
    }

    public void settype(String type) {
        this.type = type;
    }

    public void setversion(String version) {
        this.version = version;
    }

    public void setsettings(settings settings) {
        this.settings = settings;
    }

    /**
     * Fills this object from the file rather than returning a new one; callers read the parsed
     * tree through getsettings and the other getters afterwards.
     */
    public void readXML2Java(String inputFilePath) {
        //创建XStream对象，这是转换的核心
        XStream xstream = new XStream(new DomDriver());
        // Each class that can appear in the tree needs an element alias, or its fully qualified
        // name would be expected. All aliases must be registered before fromXML runs.
        xstream.alias("flowType", flowType.class);
        xstream.alias("maxDetour", maxDetour.class);
        xstream.alias("constant", constant.class);
        xstream.alias("settings", settings.class);
        xstream.alias("constraints", constraints.class);
        xstream.alias("maxNrRipups", maxNrRipups.class);
        xstream.alias("constants", constants.class);
        xstream.alias("sdf3", sdf3.class);
        xstream.alias("applicationGraph", applicationGraph.class);
        xstream.alias("architectureGraph", architectureGraph.class);
        xstream.alias("nocMapping", nocMapping.class);
        xstream.alias("maxNrTries", maxNrTries.class);
        xstream.alias("tileMapping", tileMapping.class);

        // aliasAttribute gives the field its XML name and useAttributeFor below makes it an
        // attribute; both are needed for the value to sit on <sdf3> as
        // xsi:noNamespaceSchemaLocation.
        xstream.aliasAttribute(sdf3.class, "xsi_noNamespaceSchemaLocation", "xsi:noNamespaceSchemaLocation");
        xstream.aliasAttribute(sdf3.class, "xmlns_xsi", "xmlns:xsi");
        // Fields named here become attributes, so <maxDetour d="..."/> fills maxDetour.d. Fields
        // not listed, such as settings or constraints, are read as child elements.
        xstream.useAttributeFor(flowType.class, "type");
        xstream.useAttributeFor(maxDetour.class, "d");
        xstream.useAttributeFor(constant.class, "name");
        xstream.useAttributeFor(constant.class, "value");
        xstream.useAttributeFor(settings.class, "type");
        xstream.useAttributeFor(maxNrRipups.class, "n");
        xstream.useAttributeFor(sdf3.class, "xsi_noNamespaceSchemaLocation");
        xstream.useAttributeFor(sdf3.class, "xmlns_xsi");
        xstream.useAttributeFor(sdf3.class, "type");
        xstream.useAttributeFor(sdf3.class, "version");
        xstream.useAttributeFor(applicationGraph.class, "file");
        xstream.useAttributeFor(architectureGraph.class, "file");
        xstream.useAttributeFor(nocMapping.class, "algo");
        xstream.useAttributeFor(maxNrTries.class, "n");
        xstream.useAttributeFor(tileMapping.class, "algo");
        // The implicit collection lets <constant> elements appear directly inside <constants>,
        // gathered into listconstant with no wrapper element.
        xstream.addImplicitCollection(constants.class, "listconstant");
        // Permissions are reset to deny every type, then null, primitives and the listed classes
        // are allowed. Any other class named in the file makes fromXML throw, so a new element
        // class must be added both as an alias and to this list.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[]{String.class, java.util.List.class, java.util.ArrayList.class,
                flowType.class, maxDetour.class, constant.class, settings.class, constraints.class,
                maxNrRipups.class, constants.class, sdf3.class, applicationGraph.class,
                architectureGraph.class, nocMapping.class, maxNrTries.class, tileMapping.class});

        System.out.println("Read XML in \"" + inputFilePath + "\" to Java");
        // Only FileNotFoundException is caught and printed, leaving this object unchanged;
        // XStream's unchecked exceptions for malformed XML or forbidden types reach the caller.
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
     * Writes the current tree to the path with the same mapping as readXML2Java, truncating any
     * existing file because FileOutputStream opens without append.
     */
    public void writeJava2XML(String outputFilePath) {
        //创建XStream对象，这是转换的核心
        XStream xstream = new XStream(new DomDriver());
        xstream.alias("flowType", flowType.class);
        xstream.alias("maxDetour", maxDetour.class);
        xstream.alias("constant", constant.class);
        xstream.alias("settings", settings.class);
        xstream.alias("constraints", constraints.class);
        xstream.alias("maxNrRipups", maxNrRipups.class);
        xstream.alias("constants", constants.class);
        xstream.alias("sdf3", sdf3.class);
        xstream.alias("applicationGraph", applicationGraph.class);
        xstream.alias("architectureGraph", architectureGraph.class);
        xstream.alias("nocMapping", nocMapping.class);
        xstream.alias("maxNrTries", maxNrTries.class);
        xstream.alias("tileMapping", tileMapping.class);
        xstream.aliasAttribute(sdf3.class, "xsi_noNamespaceSchemaLocation", "xsi:noNamespaceSchemaLocation");
        xstream.aliasAttribute(sdf3.class, "xmlns_xsi", "xmlns:xsi");
        xstream.useAttributeFor(flowType.class, "type");
        xstream.useAttributeFor(maxDetour.class, "d");
        xstream.useAttributeFor(constant.class, "name");
        xstream.useAttributeFor(constant.class, "value");
        xstream.useAttributeFor(settings.class, "type");
        xstream.useAttributeFor(maxNrRipups.class, "n");
        xstream.useAttributeFor(sdf3.class, "xsi_noNamespaceSchemaLocation");
        xstream.useAttributeFor(sdf3.class, "xmlns_xsi");
        xstream.useAttributeFor(sdf3.class, "type");
        xstream.useAttributeFor(sdf3.class, "version");
        xstream.useAttributeFor(applicationGraph.class, "file");
        xstream.useAttributeFor(architectureGraph.class, "file");
        xstream.useAttributeFor(nocMapping.class, "algo");
        xstream.useAttributeFor(maxNrTries.class, "n");
        xstream.useAttributeFor(tileMapping.class, "algo");
        // Must match the reader's registration, so a written <constants> holds its <constant>
        // entries directly and maps back onto listconstant when read.
        xstream.addImplicitCollection(constants.class, "listconstant");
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
            // The alias on this class makes <sdf3> the root element, with its four fields written
            // as attributes.
            xstream.toXML(this, fos);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
