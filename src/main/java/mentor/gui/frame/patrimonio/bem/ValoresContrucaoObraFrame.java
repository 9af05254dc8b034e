/*
 * Edits one construction-work value entry: a document number, a date and a value, plus an
 * identifier field. The whole form is built on contatoPanel1, which is the only child of this
 * panel. screenToCurrentObject builds a new ValoresConstrucaoObra from the fields into
 * currentObject, and isValidBeforeSave checks that object. currentObjectToScreen copies an
 * existing object back into the fields. newAction, confirmAction and deleteAction have empty
 * bodies.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.ValoresConstrucaoObra;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

public class ValoresContrucaoObraFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew {

    private ContatoLabel contatoLabel1, contatoLabel2, contatoLabel3, contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTextField contatoTextField1, txtNumeroDoc;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoDateTextField txtData;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public ValoresContrucaoObraFrame() {
        initComponents();
        // initFields must follow initComponents, because it uses the toolbar that initComponents
        // creates.
        initFields();
    }

    private void initFields() {
        // Links the toolbar's buttons to this panel.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Lays out contatoPanel1 in three columns. The toolbar spans row 0, and the identifier label
     * and field sit in rows 1 and 2. Row 3 holds the labels above the document number, date and
     * value fields in row 4.
     */
    private void initComponents() {

        contatoTextField1 = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel2 = new ContatoLabel();
        txtNumeroDoc = new ContatoTextField();
        txtData = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();

        contatoTextField1.setText("contatoTextField1"); // NOI18N

        // A GridLayout holding a single component gives that component the whole panel, so
        // contatoPanel1, added last, fills it.
        setLayout(new GridLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 16);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtNumeroDoc.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 18);
        contatoPanel1.add(txtNumeroDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 16);
        contatoPanel1.add(txtData, gridBagConstraints);

        contatoLabel3.setText("Nº Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 18);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Sets the value field to 100 by 25 as both its minimum and preferred size, so the layout
        // keeps it at least that large.
        txtValor.setMinimumSize(new Dimension(100, 25));
        txtValor.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This cell holds both weights, so column 2 and row 4 absorb all spare space. The other
        // cells stay packed toward the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtValor, gridBagConstraints);

        contatoLabel4.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        add(contatoPanel1);

    }

    @Override
    public void currentObjectToScreen() {
        // There is no null check here, so currentObject must already hold a ValoresConstrucaoObra
        // when this is called.
        ValoresConstrucaoObra vo = (ValoresConstrucaoObra) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtNumeroDoc.setText(vo.getNumeroDocumento());
        txtValor.setDouble(vo.getValor());
        txtData.setCurrentDate(vo.getData());
    }

    @Override
    public void screenToCurrentObject() {
        // Always creates a new object, so only these four fields carry over from the screen. The
        // identifier is copied exactly as the field returns it.
        ValoresConstrucaoObra vo = new ValoresConstrucaoObra();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setNumeroDocumento(txtNumeroDoc.getText());
        vo.setValor(txtValor.getDouble());
        vo.setData(txtData.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the document number, the first field that isValidBeforeSave checks.
        txtNumeroDoc.requestFocus();
    }

    @Override
    public void newAction() {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object from screenToCurrentObject in order: document number, date, then
        // value. The first failure shows an error, focuses that field and returns false.
        ValoresConstrucaoObra vo = (ValoresConstrucaoObra) currentObject;
        // A blank number also fails, because a value such as three spaces trims to empty.
        if (isEquals(vo.getNumeroDocumento(), null) || (vo.getNumeroDocumento().trim().isEmpty())) {
            DialogsHelper.showError("Nº Documento é obrigatório.");
            txtNumeroDoc.requestFocus();
            return false;
        }
        if (isEquals(vo.getData(), null)) {
            DialogsHelper.showError("Data é obrigatório.");
            txtData.requestFocus();
            return false;
        }
        // A value of 0.0 or below fails, so 0.0 and -1.0 are rejected while 0.01 passes.
        if (isEquals(vo.getValor(), null) || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Campo Valor deve ser maior que 0.");
            txtValor.requestFocus();
            return false;
        }
        // Reached only when the document number, date and value all passed.
        return true;
    }

    @Override
    public void confirmAction() {
    }

    @Override
    public void deleteAction() {
    }
}
