package mentor.gui.components.swing.entityfinder;

import mentorcore.exceptions.ExceptionService;

/**
 * What an entity finder shows of its records: the labels of its fields and the id and name of a
 * record.
 */
public interface ObjectToScreenInterface {

    String getLabelIdString(Class entity) throws ExceptionService;

    String getLabelNameEntityString(Class entity) throws ExceptionService;

    String getIdString(Object o) throws ExceptionService;

    String getNameString(Object o) throws ExceptionService;
}
