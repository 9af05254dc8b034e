/*
 * Configures the centro de custo lookup field with a digit mask for the code and a base filter
 * that limits results to centros linked to the logged empresa. It also installs the finder,
 * display and validation helpers from this package, which the superclass calls during lookup.
 */
package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.finder.BaseFilter;

public class CentroCustoSearchFrame extends SearchEntityFrame {

    public CentroCustoSearchFrame() {
        setMask();
        BaseFilter filter = new BaseFilter("centroCustoEmpresa.empresa", EnumConstantsCriteria.EQUAL, getLogedEmpresa());
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO(), restrictions);
        setFinderEntity(new CentroCustoFinderEntityImp());
        setObjectToScreen(new CentroCustoToScreenImp());
        setValidadeEntity(new CentroCustoValidateEntityImp());
    }

    private void setMask() {
        //Define as mascaras
        try {
            MaskFormatter mask = new MaskFormatter("###.###.###");
            // The value leaves out the dots, so typing 001002003 shows 001.002.003 while the
            // field's value stays 001002003.
            mask.setValueContainsLiteralCharacters(false);

            // The same formatter serves as default, display and edit formatter, so the mask shows
            // whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            this.setDefaultFormatterFactory(factory);

        } catch (ParseException ex) {
            logger.error(ex.getClass(),ex);
        }
    }
}
