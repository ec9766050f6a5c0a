/*
 * Turns the rows of a processor-definition table into energy lookups and architecture tiles. The
 * lookups scan a list of processor types in step with lists of idle and in-use energy values and
 * return the entries at the first matching index. getCurrentTilesList reads four table columns and
 * expands each row into as many tiles as its count cell says.
 */
package peldaro.sdf.gui;

import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.tile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

public class IndexFrameArchUtil {

	/**
	 * Linear search where the first duplicate type wins. An empty list or no match returns null,
	 * and a null processorType throws NullPointerException.
	 */
	public static String getIdleEnergy(String processorType,
			List<String> processorDefinitionTypeArray,
			List<String> processorIdleEnergyArray) {
		int length = processorDefinitionTypeArray.size();
		for(int i=0;i<length;i++){
			if(processorType.equals(processorDefinitionTypeArray.get(i))){
				return processorIdleEnergyArray.get(i);
			}
		}
		return null;
	}
	/**
	 * Same search as getIdleEnergy, but over the in-use list.
	 */
	public static String getInuseEnergy(String processorType,
			List<String> processorDefinitionTypeArray,
			List<String> processorInuseEnergyArray) {
		int length = processorDefinitionTypeArray.size();
		for(int i=0;i<length;i++){
			if(processorType.equals(processorDefinitionTypeArray.get(i))){
				return processorInuseEnergyArray.get(i);
			}
		}
		return null;
	}
	
	/**********************************************************************
	 * get current tiles list
	 * *********************************************************************
	 */
	public static List<tile> getCurrentTilesList(JTable table){
		List<tile> tilesList = new ArrayList<tile>();
		
		// An empty table yields an empty list before any column is read.
		if(table.getRowCount()==0 || table.getColumnCount()==0) return tilesList;
		
		// Columns are taken by position (0 type, 1 count, 2 idle energy, 3 in-use energy) and the
		// four lists are read together by row index.
		List<String> processorTypeArray = IndexFrameUtil.getJTableColumValue(table, 0);
		List<String> processorNumArray = IndexFrameUtil.getJTableColumValue(table, 1);
		List<String> processorIdleEnergyArray = IndexFrameUtil.getJTableColumValue(table, 2);
		List<String> processorInuseEnergyArray = IndexFrameUtil.getJTableColumValue(table, 3);
		
		int processorNumArrayLength = processorNumArray.size();
		
		for(int i=0;i<processorNumArrayLength;i++){
			// The count cell must parse as an integer, or NumberFormatException propagates; zero
			// or negative counts add no tiles for that row.
			int num = Integer.parseInt(processorNumArray.get(i));
			String type = processorTypeArray.get(i);
			String idleEnergy = processorIdleEnergyArray.get(i);
			String inUseEnergy = processorInuseEnergyArray.get(i);			
			
			for(int j=0;j<num;j++){
				// Processor names restart at _0 for each row, e.g. a count of 2 for type p gives
				// p_0 and p_1.
				processor processor = new processor(type+"_"+j,type,idleEnergy,inUseEnergy,null);
				// String concatenation, not addition, of the tile's index in the whole list: 1
				// gives "tile11", 12 gives "tile1212".
				tile tile = new tile("tile"+tilesList.size()+tilesList.size(),processor,null,null);
				tilesList.add(tile);
			}
		}
		return tilesList;
	}
	/**********************************************************************
	 * getEnergyInformation
	 * *********************************************************************
	 */
	public static String[] getEnergyInformation(String provessorTypeName,
			List<String> processorDefinitionTypeArray,
			List<String> processorIdleEnergyArray,
			List<String> processorInuseEnergyArray) {
		String[] result = new String[2];
		int length = processorDefinitionTypeArray.size();
		for(int i=0;i<length;i++){
			// Returns both energies at once. When nothing matches, both entries are empty strings
			// rather than null.
			if(provessorTypeName.equals(processorDefinitionTypeArray.get(i))){
				result[0] = processorIdleEnergyArray.get(i);
				result[1] = processorInuseEnergyArray.get(i);
				return result;
			}
		}
		result[0] = "";
		result[1] = "";
		return result;
	}

}
