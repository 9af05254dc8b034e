/*
 * Edit screen for an ECFAutorizado record, and each override works on the shared currentObject.
 * currentObjectToScreen fills the identifier and manufacturing code from that object,
 * screenToCurrentObject builds a fresh object from the fields, and isValidBeforeSave checks that
 * object. getDAO supplies the ECFAutorizado DAO for storage. The identifier, registration date and
 * company fields are made read-only, so the manufacturing code is the field the user types in and
 * gets the first focus. clearScreen fills in today's date and the logged-in company's person name.
 */
package mentor.gui.frame.cupomfiscal.autorizacaoecf;

import com.touchcomp.basementor.model.vo.ECFAutorizado;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

public class AutorizacaoECFFrame extends BasePanel {

    private ContatoLongTextField contatoLongTextField1;
    private ContatoLabel lblCodigoFabricacao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlBody;
    private ContatoPanel pnlHeader;
    private ContatoTextField txtCodigoFabricacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initFields must run after initComponents because it configures the fields that method
     * creates.
     */
    public AutorizacaoECFFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        pnlBody = new ContatoPanel();
        txtCodigoFabricacao = new ContatoTextField();
        lblCodigoFabricacao = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        pnlHeader.add(lblIdentificador, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The 150-pixel left inset opens a gap between the date field and the identifier, which
        // sits in column 0 of the same header row.
        gridBagConstraints.insets = new java.awt.Insets(3, 150, 0, 3);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        // pnlHeader takes the default cell of this panel, and pnlBody is placed under it at gridy
        // 1.
        add(pnlHeader, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlBody.add(txtCodigoFabricacao, gridBagConstraints);

        lblCodigoFabricacao.setText("Código de Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBody.add(lblCodigoFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // These 1.0 weights give pnlBody all the spare space, which keeps the header pinned to the
        // top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(pnlBody, gridBagConstraints);
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();

        txtCodigoFabricacao.setColuns(20);
    }

    @Override
    public void currentObjectToScreen() {
        ECFAutorizado vo = (ECFAutorizado) currentObject;
        // With no current record, the fields are left exactly as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigoFabricacao.setText(vo.getCodigoFabricacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ECFAutorizado vo = new ECFAutorizado();
        // The identifier is copied only when the field holds a number, so a blank field leaves
        // setIdentificador uncalled on the new object.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The text is taken as it stands; a null or empty code fails the check below.
        vo.setCodigoFabricacao(txtCodigoFabricacao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks whatever screenToCurrentObject last stored. The
        // manufacturing code is the only value checked, and returning false after the message
        // stops the save.
        ECFAutorizado vo = (ECFAutorizado) currentObject;
        if (vo.getCodigoFabricacao() == null || vo.getCodigoFabricacao().isEmpty()) {
            ContatoDialogsHelper.showInfo("Codigo de Fabricação é obrigatório!");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOECFAutorizado();
    }

    @Override
    public void getFirstFocus() {
        txtCodigoFabricacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // super.clearScreen runs first so that the defaults set after it are not wiped. The
        // company name is read from the logged-in company at the moment of clearing.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

    }
}
