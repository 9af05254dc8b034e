/*
 * Table model for a list of GeracaoArquivosBIItem rows, each showing its BI's identifier,
 * description and notes next to the item's own format, path, file name and whether a parameter
 * profile is set. Format, path and name are written back through setValueAt. As a button-column
 * listener, action lets the user first run the BI play dialog to try parameters and then pick a
 * global preference profile. The picked profile is stored on the item, and column 6 reflects it.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBIItem;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;

public class GeracaoArquivoBITableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final Class[] columnClass = new Class[]{Long.class, String.class, String.class, Object.class};

    public GeracaoArquivoBITableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 6 is Boolean so the table can show the profile flag as a check box; unlisted
        // indices fall back to String.
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return Object.class;
        case 4:
            return String.class;
        case 5:
            return String.class;
        case 6:
            return Boolean.class;
        default:
            return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only path (4), file name (5) and column 7 accept edits; format (3) stays read-only here
        // even though setValueAt would accept it.
        switch (columnIndex) {
        case 0:
            return false;
        case 1:
            return false;
        case 2:
            return false;
        case 3:
            return false;
        case 4:
            return true;
        case 5:
            return true;
        case 6:
            return false;
        case 7:
            return true;
        default:
            return false;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            // Columns 0 to 2 read through the item's BI, so an item without one fails here.
            return vo.getBusinessIntelligence().getIdentificador();
        case 1:
            return vo.getBusinessIntelligence().getDescricao();
        case 2:
            return vo.getBusinessIntelligence().getObservacao();
        case 3:
            return vo.getFormatoGeracao();
        case 4:
            return vo.getCaminhoArquivo();
        case 5:
            return vo.getNomeArquivo();
        case 6:
            // Becomes true once action stores a profile; setValueAt has no path that changes it.
            return vo.getParamsPref() != null;
        case 7:
            // Column 7 holds no value; its behaviour comes only from action.
            return null;
        default:
            return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) getObject(row);
        switch (column) {
        case 3:
            vo.setFormatoGeracao((BusinessIntelligenceFormGer) aValue);
            break;
        case 4:
            vo.setCaminhoArquivo((String) aValue);
            break;
        case 5:
            vo.setNomeArquivo((String) aValue);
            break;
        default:
            break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Reads the row straight from the backing list by the index the table passes in.
        GeracaoArquivosBIItem vo = (GeracaoArquivosBIItem) this.getObjects().get(row);
        if (vo != null) {
            BusinessIntelligenceTemp temp = new BusinessIntelligenceTemp(vo.getBusinessIntelligence(), Boolean.FALSE);
            int op = DialogsHelper.showQuestion("Deseja gerar relatório de testes até encontrar o melhor perfil de parametros? Clique em não caso já tenha definido.");
            // 0 is the first answer of the question dialog; only then does the test dialog open
            // with global preference scope.
            if (0 == op) {
                BIPlayBuildOpenDialogFrame.showDialog(temp, true, EnumConstBusinessIntelligencePref.PREF_GLOBAL);
            }
            // The profile list is fetched after the optional dialog, so it reflects whatever that
            // dialog left behind.
            ServiceBusinessIntelligencePref service
                    = ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
            List aux = service.getAllByBIPrefGlobal(temp.getBusinessIntelligence());
            // The returned value is stored unchecked, so a null result clears the column 6 flag.
            BusinessIntelligencePref pref = (BusinessIntelligencePref) DialogsHelper.showInputDialog("Selecione um perfil", "", aux.toArray());
            vo.setParamsPref(pref);
        }
    }

}
