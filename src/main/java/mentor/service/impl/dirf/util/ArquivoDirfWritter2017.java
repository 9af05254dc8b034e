package mentor.service.impl.dirf.util;

/**
 * Writer of the DIRF of base year 2017: the layout of that year, from ArquivoDirfWritterAnoBase2014.
 */
public class ArquivoDirfWritter2017 extends ArquivoDirfWritterAnoBase2014 {
}
