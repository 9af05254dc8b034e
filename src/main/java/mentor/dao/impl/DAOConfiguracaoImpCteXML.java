/*
 * Looks up the freight component configured for CT-e XML import by tomador and optional plates,
 * and in one overload also by component description. Both overloads build the same HQL with an
 * optional OR-group of plate parameters and bind them in list order. They then reduce the result
 * to at most one ConfigImpCteXMLCompFrete: null when nothing matches, and ExceptionService when
 * more than one does.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;
import com.touchcomp.basementor.model.vo.ConfiguracaoImpCteXML;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOConfiguracaoImpCteXML extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfiguracaoImpCteXML.class;
    }

    /**
     * Also requires comp.descricaoComp to equal xNome exactly, on top of the tomador and plate
     * filters.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, String xNome, UnidadeFatCliente tomador) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        s.createCriteria(getVOClass());

        String aux = "select distinct comp from ConfiguracaoImpCteXML c inner join c.tomadores t inner join c.componentesFrete comp left join c.placas p "
                + "where t = :tom and comp.descricaoComp = :desc";
        // Builds placa0 through placaN-1 with " or " between all but the last. For plates A and B
        // the clause is " and (  p.placa=:placa0 or   p.placa=:placa1)". A null or empty list adds
        // no plate filter.
        int i = 0;
        if (placas != null && placas.size() > 0) {
            aux += " and (";
            for (String st : placas) {
                aux += "  p.placa=:placa" + i;
                if (i < placas.size() - 1) {
                    aux += " or ";
                }
                i++;
            }
            aux += ")";
        }

        Query q = s.createQuery(aux);
        q.setEntity("tom", tomador);
        q.setString("desc", xNome);
        // The index is reset to 0 so the bound names repeat the numbering used while building the
        // string. For an empty list the loop binds nothing, which matches the missing clause.
        i = 0;
        if (placas != null) {
            for (String st : placas) {
                q.setString("placa" + i, st);
                i++;
            }
        }
        List l = q.list();
        // More than one distinct component raises an error that lists the requested plates
        // separated by spaces. With null plates that list part is empty.
        if (l.size() > 1) {
            String placa = "";
            if (placas != null) {
                for (String pl : placas) {
                    placa += pl + " ";
                }
            }
            throw new ExceptionService("Existe duas configurações para as placas informadas: \n" + placa);
        } else if (l.isEmpty()) {
            return null;
        } else {
            return (ConfigImpCteXMLCompFrete) l.get(0);
        }

    }

    /**
     * Same lookup without the description filter, so any component of a matching configuration
     * counts.
     */
    public ConfigImpCteXMLCompFrete getConfiguracaoImpCteXML(List<String> placas, UnidadeFatCliente tomador) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();
        s.createCriteria(getVOClass());

        String aux = "select distinct comp from ConfiguracaoImpCteXML c inner join c.tomadores t inner join c.componentesFrete comp left join c.placas p "
                + "where t = :tom";
        int i = 0;
        if (placas != null && placas.size() > 0) {
            aux += " and (";
            for (String st : placas) {
                aux += "  p.placa=:placa" + i;
                if (i < placas.size() - 1) {
                    aux += " or ";
                }
                i++;
            }
            aux += ")";
        }

        Query q = s.createQuery(aux);
        q.setEntity("tom", tomador);
        i = 0;
        if (placas != null) {
            for (String st : placas) {
                q.setString("placa" + i, st);
                i++;
            }
        }

        List l = q.list();
        if (l.size() > 1) {
            String placa = "";
            if (placas != null) {
                for (String pl : placas) {
                    placa += pl + " ";
                }
            }
            throw new ExceptionService("Existe duas configurações para as placas informadas: \n" + placa);
        } else if (l.isEmpty()) {
            return null;
        } else {
            return (ConfigImpCteXMLCompFrete) l.get(0);
        }

    }

}
