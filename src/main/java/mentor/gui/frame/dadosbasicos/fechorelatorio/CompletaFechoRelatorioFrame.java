/*
 * Lets the user pick a FechoRelatorio template from a combo loaded through the DAO, with a
 * "Nenhum" placeholder at index 0, and fill in the tokens found in that template's content. A
 * selection change runs changeItem, which shows or hides the key/value table, tells the enclosing
 * container to grow or shrink if it implements CompletarFechoListener, and refills the rows from
 * the template. getResult takes the selected content formatted as HTML and the token-to-value map
 * read from the table, and hands both to ToolString.build. Every visibility change revalidates and
 * repaints the whole ancestor chain, because the panel's size changes.
 */
package mentor.gui.frame.dadosbasicos.fechorelatorio;

import com.touchcomp.basementor.model.vo.FechoRelatorio;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.exceptions.ExceptionService;

public class CompletaFechoRelatorioFrame extends ContatoPanel {

    private Container panelToRepaint;
    private ContatoComboBox cmbModeloRodape;
    private ContatoLabel jLabel1;
    private ContatoScrollPane pnlChaveValor;
    private ContatoTable tblChaveValor;

    /**
     * Widgets must exist before the combo is filled, because initComboModelosRodape installs its
     * model on cmbModeloRodape.
     */
    public CompletaFechoRelatorioFrame() {

        initComponents();
        initComboModelosRodape();
    }

    /**
     * panelToRepaint is assigned only after this() returns, so a changeItem run during
     * construction sees null and notifies no listener. The table is then hidden explicitly.
     */
    public CompletaFechoRelatorioFrame(Container panelToRepaint) {

        this();
        this.panelToRepaint = panelToRepaint;

        visiblePanel(false);
    }

    /**
     * Showing or hiding the scroll pane changes the preferred size of every enclosing container,
     * so the chain is validated and repainted up to the root.
     */
    public void visiblePanel(boolean visible) {

        pnlChaveValor.setVisible(visible);

        setRepaintContainers(this);
    }

    private void changeItem() {

        // Index 0 is always the "Nenhum" placeholder inserted by initComboModelosRodape, so only
        // higher indexes are real templates.
        if (cmbModeloRodape.getSelectedIndex() > 0) {

            visiblePanel(true);

            if ((panelToRepaint != null) && (panelToRepaint instanceof CompletarFechoListener)) {
                ((CompletarFechoListener) panelToRepaint).maximized();
            }

            FechoRelatorio ro = (FechoRelatorio) cmbModeloRodape.getSelectedItem();
            // The template content is scanned for tokens, each cast to StringToken. If the scan
            // returns null, the table keeps its previous rows and stays visible.
            Object[] obj = ToolString.getReplaceTokensInArray(ro.getConteudo());
            List lista = new ArrayList();
            if (obj != null) {
                for (Object o : obj) {
                    StringToken vo = (StringToken) o;
                    lista.add(vo);
                }
                tblChaveValor.clear();
                StandardTableModel model = (StandardTableModel) tblChaveValor.getModel();
                // The table is emptied first, so switching templates clears earlier tokens here.
                model.addRows(lista);

                // A template without tokens hides the table again, although the listener has
                // already been told maximized.
                if (lista.isEmpty()) {
                    visiblePanel(false);
                }
            }
        } else {

            // The placeholder was selected: there are no tokens to fill, so the table is hidden
            // and the listener shrinks.
            visiblePanel(false);

            if ((panelToRepaint != null) && (panelToRepaint instanceof CompletarFechoListener)) {
                ((CompletarFechoListener) panelToRepaint).minimized();
            }
        }
    }

    /**
     * Falls back to "" when nothing is selected. The placeholder also carries "" as content, so
     * both cases format an empty string.
     */
    private String getConteudo() {
        String st = "";
        if (cmbModeloRodape.getSelectedItem() != null) {
            st = ((FechoRelatorio) cmbModeloRodape.getSelectedItem()).getConteudo();
        }
        return ToolString.formatHTML(st);
    }

    /**
     * Each table row becomes a key/value entry. If two rows share a key, the later row wins. A
     * null row list yields an empty map.
     */
    private Map getParams() {
        StandardTableModel model = (StandardTableModel) tblChaveValor.getModel();
        List lista = model.getObjects();
        HashMap hash = new HashMap();
        if (lista != null) {
            for (Object obj : lista) {
                StringToken vo = (StringToken) obj;
                hash.put(vo.getChave(), vo.getValor());
            }
        }
        return hash;
    }

    public Container getPanelToRepaint() {
        return panelToRepaint;
    }

    public void setPanelToRepaint(Container panelToRepaint) {
        this.panelToRepaint = panelToRepaint;
    }

    private java.util.List getModelosRodape() {
        try {
            // On a service failure the error is logged and an empty list is returned, so the combo
            // holds only the placeholder.
            return Service.simpleFindAll(DAOFactory.getInstance().getFechoRelatorioDAO());
        } catch (ExceptionService ex) {
            Logger.getLogger(CompletaFechoRelatorioFrame.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList();
        }
    }

    /**
     * Combines the selected template's HTML-formatted content with the current table values. The
     * caller must call this after the user has edited the rows.
     */
    public String getResult() {
        return ToolString.build(getConteudo(), getParams());
    }

    /**
     * The placeholder has identifier 0 and empty content. Selecting index 0 makes "Nenhum" the
     * initial choice, so the table starts hidden.
     */
    private void initComboModelosRodape() {
        java.util.List lista = getModelosRodape();
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        FechoRelatorio ro = new FechoRelatorio();
        ro.setConteudo("");
        ro.setDescricao("Nenhum");
        ro.setIdentificador(0L);
        model.insertElementAt(ro, 0);
        cmbModeloRodape.setModel(model);
        cmbModeloRodape.setSelectedIndex(0);
    }

    /**
     * The recursion reaches the root before validating. For this panel inside container A inside
     * frame F, the order is F, then A, then this panel.
     */
    private void setRepaintContainers(Container parent) {

        if (parent == null) {
            return;
        }

        if (parent.getParent() != null) {
            setRepaintContainers(parent.getParent());
        }

        parent.validate();
        parent.repaint();
    }

    private void initComponents() {
        jLabel1 = new ContatoLabel();
        cmbModeloRodape = new ContatoComboBox();
        pnlChaveValor = new ContatoScrollPane();
        tblChaveValor = new ContatoTable();

        setLayout(new GridBagLayout());

        jLabel1.setText("Modelo de Fecho de Relatorio");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(jLabel1, gridBagConstraints);

        cmbModeloRodape.setToolTipText("Selecione um Modelo de Fecho de Relatório");
        cmbModeloRodape.setMinimumSize(new Dimension(300, 18));
        cmbModeloRodape.setPreferredSize(new Dimension(300, 18));
        cmbModeloRodape.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbModeloRodapeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(cmbModeloRodape, gridBagConstraints);

        pnlChaveValor.setMinimumSize(new Dimension(300, 150));
        pnlChaveValor.setPreferredSize(new Dimension(300, 150));

        tblChaveValor.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblChaveValor.setToolTipText("Informe os valores para os campos dinâmicos");
        // This replaces the placeholder DefaultTableModel set just above. changeItem and getParams
        // cast the model to StandardTableModel and depend on it.
        tblChaveValor.setModel(new StringTokenTableModel(new ArrayList<StringToken>()));
        tblChaveValor.setColumnModel(new StringTokenColumnModel());
        pnlChaveValor.setViewportView(tblChaveValor);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        add(pnlChaveValor, gridBagConstraints);
    }

    private void cmbModeloRodapeItemStateChanged(ItemEvent evt) {
        // JComboBox also fires DESELECTED for the previous item. Filtering to SELECTED runs
        // changeItem once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            changeItem();
        }
    }

    public ContatoLabel getjLabel1() {
        return jLabel1;
    }

    public void setjLabel1(ContatoLabel jLabel1) {
        this.jLabel1 = jLabel1;
    }

    /**
     * Callbacks for the container passed in as panelToRepaint. maximized fires when a real
     * template is chosen and minimized when the placeholder is chosen.
     */
    public interface CompletarFechoListener {

        public void maximized();

        public void minimized();
    }
}
