package peldaro.sdf.fileparser.sdf3.architecture;

/**
 * <p>Title: arbitration.java</p>
 */
public class arbitration {
    /**
     * arbitration wheel size
     */
    private String wheelsize;
    /**
     * arbitration type
     */
    private String type;

    /**
     * Construct without any parameters
     */
    public arbitration(){
    }

    /**
     * Construct with parameters
     *
     * @param wheelSize     arbitration wheel size
     * @param type          arbitration type
     */
    public arbitration(String wheelSize,String type){
        // Both values are kept as the given strings. Nothing here parses or checks the wheel size,
        // so callers must convert it when they need a number.
        wheelsize = wheelSize;
        this.type = type;
    }

    /**
     * getter for arbitration wheel size
     *
     * @return arbitration wheel size
     */
    public String getwheelsize(){
        return wheelsize;
    }

    /**
     * getter for arbitration type
     *
     * @return arbitration type
     */
    public String gettype(){
        return type;
    }

    /**
     * setter for arbitration wheel size
     *
     * @param wheelSize     arbitration wheel size
     */
    public void setwheelsize(String wheelSize){
        // Accepts any string, including null, without checking.
        wheelsize = wheelSize;
    }

    /**
     * setter for arbitration type
     *
     * @param type          arbitration type
     */
    public void settype(String type){
        this.type = type;
    }
}
