package peldaro.sdf.scheduling.hetefiniteprocessortest;

import peldaro.sdf.scheduling.hetefiniteprocessor.optcecpScript;

/**
 * The optcecp tool: hands each flag to optcecpScript, then runs process(), which prints the
 * result. Its class folder (or the folder beside its jar) is the one that holds exebinary/ and
 * tempfiles/.
 * 
 * optcecp -app F -arch F [-showSch 0|1] [-anaOp N] [-easyGetting 0|1] [-iter N] [-sl 0|1]
 *         [-bb b1,b2,...] [-cecp CE DEADLINE]
 */
public class verifydf {
	public static void main(String[] args) {
		optcecpScript script = new optcecpScript();
		for (int i = 0; i < args.length; i++) {
			String flag = args[i];
			if (flag.equals("-app")) {
				script.setAppDir(args[++i]);
			} else if (flag.equals("-arch")) {
				script.setArchDir(args[++i]);
			} else if (flag.equals("-showSch")) {
				script.setShowScheduler(args[++i].equals("1"));
			} else if (flag.equals("-anaOp")) {
				script.setAnalysisOption(Integer.parseInt(args[++i]));
			} else if (flag.equals("-easyGetting")) {
				script.setEasyGettingResultObject(args[++i].equals("1"));
			} else if (flag.equals("-iter")) {
				script.setIterNum(Integer.parseInt(args[++i]));
			} else if (flag.equals("-sl")) {
				script.setSelfLoop(args[++i].equals("1"));
			} else if (flag.equals("-bb")) {
				script.setBufferBound(args[++i]);
			} else if (flag.equals("-cecp")) {
				script.setCE(Integer.parseInt(args[++i]));
				script.setDeadLine(Integer.parseInt(args[++i]));
			}
		}
		script.process();
	}
}
