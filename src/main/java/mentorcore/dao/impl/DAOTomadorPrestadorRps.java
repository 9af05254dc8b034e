/*
 * DAO whose value-object class is what voClass gives for "TomadorPrestadorRps".
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTomadorPrestadorRps extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("TomadorPrestadorRps");
    }
}
