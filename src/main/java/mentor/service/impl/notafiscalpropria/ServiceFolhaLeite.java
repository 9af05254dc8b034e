/*
 * Takes a File from the request context's "file" attribute and returns the result of
 * UtilityFolhaLeite.readingFileKeyNFE for it.
 */
package mentor.service.impl.notafiscalpropria;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.exception.NFeException;

public class ServiceFolhaLeite extends Service {

	/**
	 * Same text as the readingFileKey method name.
	 */
	public static final String READING_FILE_KEY = "readingFileKey";

	public Object readingFileKey(CoreRequestContext coreRequestContext) throws IOException, FileNotFoundException, ExceptionService, NFeException {

		// The cast throws ClassCastException if the attribute holds a non-File value.
		File file = (File) coreRequestContext.getAttribute("file");

		// A fresh utility per call, so calls share no state here.
		UtilityFolhaLeite utilityFolhaLeite = new UtilityFolhaLeite();

		return utilityFolhaLeite.readingFileKeyNFE(file);
	}
}
