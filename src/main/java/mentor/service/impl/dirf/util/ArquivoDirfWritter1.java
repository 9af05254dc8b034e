package mentor.service.impl.dirf.util;

/**
 * Writer of the DIRF of base year 2013 (layout F8UCL6S): the layout ArquivoDirfWritter writes.
 */
public class ArquivoDirfWritter1 extends ArquivoDirfWritter {
}
