/*
 * Modal dialog that asks for a processing date, an optional cost center and an optional stock
 * center, and hands them back to the caller in a map. showDialog builds and shows the dialog, and
 * because it is modal, setVisible blocks until the dialog is disposed; only then does it return
 * the field h. The Confirm button reaches informarDataCentroCusto through actionPerformed, and
 * that method fills h only after validarDados passes, then disposes the dialog. Closing the window
 * any other way leaves h empty, so callers get an empty map rather than null.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;

public class PesquisarEmbalagemProduzidasFrame extends JDialog implements ActionListener {

    /**
     * Result map returned by showDialog. It is filled in one step after validation, so
     * DATA_PROCESSAMENTO, CENTRO_CUSTO and CENTRO_ESTOQUE are either all present or all absent.
     */
    private HashMap h = new HashMap();
    private ContatoButton btnConfirmar;
    private ContatoLabel lblInformeDataProcessamento;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoDateTimeTextField txtDataProcessamento;

    public PesquisarEmbalagemProduzidasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents, because the button and panels it configures are created
     * there. The generic stock-center search panel gets its DAO here, while the cost-center panel
     * is a dedicated search type.
     */
    private void initFields() {
        btnConfirmar.addActionListener(this);
        pnlCentroEstoque.setReadWriteDontUpdate();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblInformeDataProcessamento = new ContatoLabel();
        txtDataProcessamento = new ContatoDateTimeTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        btnConfirmar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        lblInformeDataProcessamento.setText("Informe a Data para Processamento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(lblInformeDataProcessamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(txtDataProcessamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlCentroCusto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlCentroEstoque, gridBagConstraints);
        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(141, 29));
        btnConfirmar.setMinimumSize(new Dimension(141, 29));
        btnConfirmar.setPreferredSize(new Dimension(141, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);

        getContentPane().add(btnConfirmar, gridBagConstraints);

    }

    /**
     * The modal flag makes setVisible block, so the return reads h after the user has confirmed or
     * closed the window. For example, confirming with a date and no stock center yields three
     * keys, and CENTRO_ESTOQUE holds whatever the empty panel reports as its current object.
     */
    public static HashMap showDialog() {
        PesquisarEmbalagemProduzidasFrame p = new PesquisarEmbalagemProduzidasFrame();
        p.setSize(1000, 300);
        p.setLocationRelativeTo(null);
        p.setModal(true);
        p.setVisible(true);
        return p.h;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the confirm button is registered with this listener, and the source check keeps any
        // other event source from triggering the save.
        if (e.getSource().equals(btnConfirmar)) {
            informarDataCentroCusto();
        }
    }

    private void informarDataCentroCusto() {
        // On a failed validation nothing is stored and the dialog stays open, so the user can
        // correct the input and press Confirm again.
        if (validarDados()) {
            h.put("DATA_PROCESSAMENTO", txtDataProcessamento.getCurrentDate());
            h.put("CENTRO_CUSTO", pnlCentroCusto.getCurrentObject());
            h.put("CENTRO_ESTOQUE", pnlCentroEstoque.getCurrentObject());
            dispose();
        }
    }

    /**
     * The date is required. The stock center is optional, but if one is chosen the user must agree
     * that it will be replicated to the other items of the production notice. Any answer other
     * than Yes clears the selection and returns false, so a second Confirm proceeds without a
     * stock center. The cost center is not checked and may be empty.
     */
    private boolean validarDados() {
        if (txtDataProcessamento.getCurrentDate() == null) {
            DialogsHelper.showError("Informar a Data do Processamento!");
            return false;
        }
        if (!ToolMethods.isNull(pnlCentroEstoque.getCurrentObject())) {
            int op = DialogsHelper.showQuestion("O Centro de Estocagem selecionado será replicado para os demais Itens do Comunicado de Produção. Deseja continuar?");
            if (op != JOptionPane.YES_OPTION) {
                pnlCentroEstoque.clear();
                return false;
            }
        }
        return true;
    }
}
