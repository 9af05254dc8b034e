/*
 * Swing panel that prints the vale transporte control open in the main frame's body panel through
 * an embedded PrintReportPanel, which it registers itself as the listener of. isValidBeforePrint
 * returns false when no record is selected. print reads the current ControleValeTransporte, passes
 * fare, period and cost-center name as report parameters, sorts the items by collaborator name and
 * exports them as the data source of the LISTAGEM_CONTROLE_VALE_TRANSPORTES Jasper listing.
 */
package mentor.gui.frame.rh.controlevaletransportes.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioControleValeTransportesFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioControleValeTransportesFrame.class);

    public RelatorioControleValeTransportesFrame() {
        initComponents();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Assumes the body panel's content is a BasePanel holding a ControleValeTransporte. The list
     * returned by getItensValeTransportes is sorted in place before export. Only ExceptionService
     * is caught; it is logged and shown as an error dialog.
     */
    public void print(String name, int op) {
        try {
            ControleValeTransporte controle = (ControleValeTransporte) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap h = new HashMap();
            h.put("VALOR_PASSAGEM", controle.getVlrPassagem());
            h.put("PERIODO", controle.getPeriodo());
            h.put("CENTROCUSTO", getCentroCusto(controle.getCentroCusto()));
            List l = controle.getItensValeTransportes();
            l = getListaOrdenada(l);
            RelatorioService.exportDataSource(getReport(), h, op, l);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Imprimir Controle de Vales.");
        }
    }

    /**
     * Reads the same body-panel content as print. When its current object is null, it shows an
     * error and returns false.
     */
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um Registro");
            return false;
        }
        return true;
    }

    private String getReport() {
        return CoreReportUtil.getNewPathListagens()+"LISTAGEM_CONTROLE_VALE_TRANSPORTES.jasper";
    }

    private PrintReportPanel printReportPanel1;

    /**
     * A null cost center becomes a single space, so the parameter still holds a string. Otherwise
     * the name is upper-cased.
     */
    private String getCentroCusto(CentroCusto centroCusto) {
        if (centroCusto == null) {
            return " ";
        }
        return centroCusto.getNome().toUpperCase();
    }

    @SuppressWarnings("unchecked")
    private List getListaOrdenada(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                public int compare(Object o1, Object o2) {
                    ItemControleValeTransporte item = (ItemControleValeTransporte) o1;
                    ItemControleValeTransporte item2 = (ItemControleValeTransporte) o2;
                    // Two non-null names compare with String.compareTo, which is case-sensitive:
                    // for example, "ana" sorts after "Bruno" because 'a' is greater than 'B'. A
                    // null name sorts before any non-null one, and two null names compare as
                    // equal.
                    if ((item.getColaborador().getPessoa().getNome() != null) && (item2.getColaborador().getPessoa().getNome() != null)) {
                        String nome = item.getColaborador().getPessoa().getNome();
                        String nome1 = item2.getColaborador().getPessoa().getNome();
                        return nome.compareTo(nome1);
                    } else if (item.getColaborador().getPessoa().getNome() == null) {
                        return item2.getColaborador().getPessoa().getNome() == null ? 0 : -1;
                    } else {
                        return 1;
                    }

                }
            });
            return lista;
        }
        return null;
    }
}
