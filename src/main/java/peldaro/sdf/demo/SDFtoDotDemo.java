package peldaro.sdf.demo;

import peldaro.sdf.basetest.SDFFactory;
import peldaro.util.StringFileConvertor;
import peldaro.util.ToDot;

public class SDFtoDotDemo {
	public static void main(String[] args) {
		String dotString = new String();
		String dotFile = new String();

		SDFFactory f = new SDFFactory();
		if (args.length == 2) 
		{			
		    // Only the literal "timed" turns timing on.
		    dotString = ToDot.ConvertToDot(f.createSDF(args[0]), args[1].equals("timed"));
			dotFile = "/home/devuser/MyOutput/" + args[0] + ".dot";
			StringFileConvertor.string2File(dotString, dotFile);	
		}
		else {
			System.out.println("params: SDFname timed");
		}
	}
}
