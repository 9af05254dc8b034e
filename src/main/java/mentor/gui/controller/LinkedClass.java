/*
 * Contract for objects that list their links and process a chosen link relative to a parent
 * component.
 */
package mentor.gui.controller;

import java.awt.Component;
import java.util.List;

import mentor.exception.LinkClassException;
import mentor.gui.model.LinkClass;

public interface LinkedClass {

    List getLinks();

    void processLink(LinkClass link, Component parent) throws LinkClassException;

}
