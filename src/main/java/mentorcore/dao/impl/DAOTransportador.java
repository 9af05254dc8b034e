/*
 * DAO whose value-object class is what voClass gives for "Transportador".
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTransportador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("Transportador");
    }
}
