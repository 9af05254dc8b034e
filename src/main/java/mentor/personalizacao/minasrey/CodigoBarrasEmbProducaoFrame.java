/*
 * Edits one CodigoBarrasEmbProducao record: a grade-color link, a barcode text and a quantity,
 * with a read-only identifier and registration date. Data moves through the inherited
 * currentObject. currentObjectToScreen fills the fields from it, and screenToCurrentObject
 * replaces it with a new object built from the fields. isValidBeforeSave reads currentObject, so
 * it sees the user's input only after screenToCurrentObject has run. The update timestamp has no
 * field on screen, so it is carried in dataAtualizacao from load to rebuild.
 */
package mentor.personalizacao.minasrey;

import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.GradeCor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class CodigoBarrasEmbProducaoFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp, which no widget shows, so screenToCurrentObject
     * can copy it into the rebuilt object. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlGradeCor;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;

    /**
     * The components must exist before initFields marks them read-only and gives the search panel
     * its DAO, so the order of these two calls matters.
     */
    public CodigoBarrasEmbProducaoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        // Wires the grade-color search panel to the GradeCor DAO from the shared factory so its
        // lookups have a data source.
        pnlGradeCor.setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
    }

    /**
     * Builds a GridBagLayout form. Column 0 runs top to bottom through rows 0 to 7, with row 5
     * left empty: identifier label, identifier, grade-color panel, barcode label, barcode,
     * quantity label, quantity. The date field sits in column 1.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        pnlGradeCor = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The date spans rows 0 and 1 beside the identifier. weightx 1.0 gives column 1 all spare
        // width, keeping column 0 packed to the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Código de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Quantity sits last, at row 7. weighty 1.0 sends all spare height to this row, so with
        // the top-left anchor the form stays pinned to the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidade, gridBagConstraints);

        contatoLabel3.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        // The grade-color panel fills row 2 across both columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGradeCor, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        CodigoBarrasEmbProducao vo = (CodigoBarrasEmbProducao) currentObject;

        // A null currentObject leaves every field as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
            txtCodigoBarras.setText(vo.getCodigoBarras());
            txtQuantidade.setDouble(vo.getQuantidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any property of the loaded record not copied
        // below is absent from the result.
        CodigoBarrasEmbProducao vo = new CodigoBarrasEmbProducao();
        // The identifier is copied only when it is positive. An empty or zero field leaves it
        // unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        // Surrounding blanks are trimmed, so a barcode typed as only spaces becomes an empty
        // string.
        vo.setCodigoBarras(txtCodigoBarras.getText().trim());
        vo.setQuantidade(txtQuantidade.getDouble());
        // Replacing currentObject is what makes the rebuilt object visible to isValidBeforeSave
        // and the save step.
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCodigoBarrasEmbProducao();
    }

    /**
     * Puts the cursor on the grade-color search, which is also the first field isValidBeforeSave
     * checks.
     */
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the registration date defaults to today. The update timestamp is
        // dropped so a new record doesn't carry the previous one's.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * Checks grade color, then barcode, then quantity. The first failure shows an error, focuses
     * the matching field and returns false, so each save attempt reports at most one problem.
     */
    @Override
    public boolean isValidBeforeSave() {
        CodigoBarrasEmbProducao vo = (CodigoBarrasEmbProducao) currentObject;
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (!retValue) {
            DialogsHelper.showError("Informe a Grade Cor!");
            pnlGradeCor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoBarras());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código Barras!");
            txtCodigoBarras.requestFocus();
            return false;
        }

        // Quantity must be strictly positive; 0 or a negative value is rejected.
        retValue = vo.getQuantidade() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe a quantidade a ser convertida!");
            txtQuantidade.requestFocus();
            return false;
        }

        return true;
    }
}
