/*
 * Provides a record form for an interval-control entity: an identifier, a description and an
 * editable table of period rows, each with a start date, an end date and a description. The
 * BasePanel framework moves data through currentObjectToScreen, which copies a loaded entity into
 * the fields, and screenToCurrentObject, which builds a new entity from the fields and links every
 * table row back to it. isValidBeforeSave then checks the built entity before it is stored through
 * the DAO returned by getDAO. The Add and Remove buttons share one listener, which adds a blank
 * period row or deletes the selected rows. initComponents must run before initFields, because
 * initFields replaces the placeholder table model and registers the button listeners.
 */
package mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont;

import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.model.IntervaloContContColumnModel;
import mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.model.IntervaloContContTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Implements ActionListener itself so that one actionPerformed method can serve both table
 * buttons.
 */
public class IntervalorControleContFrame extends BasePanel implements ActionListener {

    public IntervalorControleContFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblIntervalos = new ContatoTable();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());
        // Placeholder text; it stays until currentObjectToScreen sets real values.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // A gridwidth of 14 lets the button strip and the table below it span the full width of
        // the form.
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder four-column model; initFields replaces both the model and the column model
        // right after construction.
        tblIntervalos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblIntervalos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When there is no current object, the fields keep whatever they already show.
        IntervaloControleCont vo = (IntervaloControleCont) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblIntervalos.addRows(vo.getIntervalos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a fresh entity instead of changing the loaded one; the table's row objects
        // are reused as its periods.
        IntervaloControleCont vo = new IntervaloControleCont();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // The entity must exist before the periods are gathered, because each period is given a
        // reference to it.
        vo.setIntervalos(getIntervalos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntervaloControleCont();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets the parent reference on each row, then returns the table's object list as the entity's
     * period collection. For example, with two rows, both rows point to vo, and the list returned
     * holds those same two rows.
     */
    private List<IntervaloControleContPer> getIntervalos(IntervaloControleCont vo) {
        for (Object o : tblIntervalos.getObjects()) {
            ((IntervaloControleContPer) o).setIntervaloControleCont(vo);
        }
        return tblIntervalos.getObjects();
    }

    private void initFields() {
        // Sets the real table model (starting from null) and column model, then makes the table
        // editable so dates and descriptions can be typed into the rows.
        tblIntervalos.setModel(new IntervaloContContTableModel(null));
        tblIntervalos.setColumnModel(new IntervaloContContColumnModel());
        tblIntervalos.setReadWrite();

        // Both buttons report to this panel's actionPerformed.
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any source other than btnAdicionar is treated as Remove; only the two buttons are
        // registered, so in practice that means btnRemover.
        if (e.getSource().equals(btnAdicionar)) {
            adicionar();
        } else {
            remover();
        }
    }

    private void remover() {
        // Removes whichever rows are selected; if none are selected, the call is made anyway.
        tblIntervalos.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionar() {
        // Appends an empty period; its required fields stay blank until the user fills them, so
        // saving before that fails validation.
        tblIntervalos.addRow(new IntervaloControleContPer());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the entity that screenToCurrentObject built, so that method must run first.
        IntervaloControleCont vo = (IntervaloControleCont) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Checks the periods in order, stopping at the first missing field. For example, a period
        // with both dates but no description passes the first two checks and then fails with the
        // period-description message. Focus moves only for the header description.
        for (IntervaloControleContPer per : vo.getIntervalos()) {
            retValue = TextValidation.validateRequired(per.getDataInicial());
            if (!retValue) {
                DialogsHelper.showError("Campo data inicial é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(per.getDataFinal());
            if (!retValue) {
                DialogsHelper.showError("Campo data final é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(per.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Campo descrição do período é obrigatório.");
                return false;
            }
        }
        // When there are no periods, this returns true from the description check alone;
        // otherwise, reaching this line means every period passed all three checks.
        return retValue;
    }
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblIntervalos;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
}
