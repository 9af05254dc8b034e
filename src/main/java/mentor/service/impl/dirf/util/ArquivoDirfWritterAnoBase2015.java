package mentor.service.impl.dirf.util;

/**
 * Writer of the DIRF of base year 2015: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritterAnoBase2015 extends ArquivoDirfWritterAnoBase2014 {
}
