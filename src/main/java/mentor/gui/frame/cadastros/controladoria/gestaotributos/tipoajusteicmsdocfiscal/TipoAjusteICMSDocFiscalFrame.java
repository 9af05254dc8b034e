/*
 * Swing form for creating and editing a TipoAjusteICMSDocFiscal record: identifier, description,
 * an eight-character adjustment code, federative unit and a complementary note. afterShow fills
 * the UF combo with every UnidadeFederativa, and currentObjectToScreen then selects the record's
 * unit by its sigla and joins the six stored code parts into the code field. screenToCurrentObject
 * goes the other way, building a fresh object and slicing the code back into its six parts.
 * isValidBeforeSave reads the description from currentObject but the UF and code from the widgets,
 * so screenToCurrentObject has to run first for the description check to see what was typed.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.tipoajusteicmsdocfiscal;

import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class TipoAjusteICMSDocFiscalFrame extends BasePanel {

    /**
     * Used to log lookup failures in getUFSelected and afterShow.
     */
    TLogger logger = TLogger.get(TipoAjusteICMSDocFiscalFrame.class);

    //Variables declaration - do not modify
    private ContatoComboBox cmbUF;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacaoComplementar;
    //End of variables declaration

    public TipoAjusteICMSDocFiscalFrame() {

        initComponents();
        // The code field gets 8, the same length that isValidCodigo demands and
        // screenToCurrentObject slices.
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(300);
        txtObservacaoComplementar.setColuns(300);
        txtObservacaoComplementar.setLineWrap(true);
    }

    private void initComponents() {

        cmbUF = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoComplementar = new ContatoTextArea();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Vertical order comes from gridy, not from the order of the add calls: identifier at row
        // 1, description at 2 and 3, code at 4 and 5, UF at 6 and 7, note at 8 and 9. The
        // identifier label sets no grid position and is placed relatively.
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbUF, gridBagConstraints);

        contatoLabel1.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descricão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtCodigo.setMinimumSize(new Dimension(150, 25));
        txtCodigo.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Observação Complementar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 96));
        jScrollPane1.setPreferredSize(new Dimension(700, 96));

        txtObservacaoComplementar.setColumns(20);
        txtObservacaoComplementar.setRows(5);
        txtObservacaoComplementar.setMinimumSize(new Dimension(650, 10));
        txtObservacaoComplementar.setPreferredSize(new Dimension(650, 10));
        jScrollPane1.setViewportView(txtObservacaoComplementar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the note's scroll pane has weights, so it takes all spare space and every other
        // field stays anchored at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoAjusteICMSDocFiscal vo = (TipoAjusteICMSDocFiscal) this.currentObject;
            // The identifier is shown only when it is present and greater than zero; otherwise the
            // field keeps whatever it held before.
            if (vo.getIdentificador() != null) {
                if (vo.getIdentificador() > 0) {
                    txtIdentificador.setLong(vo.getIdentificador());
                }
            }
            txtDescricao.setText(vo.getDescricao());
            // Rebuilds the eight-character code from its six stored parts, in the same order
            // screenToCurrentObject slices them.
            txtCodigo.setText(findCodigoTipoAjuste(vo));
            // Selects the UnidadeFederativa looked up by the record's sigla, so the combo must
            // already have been filled by afterShow.
            cmbUF.setSelectedItem(getUFSelected(vo));
            txtObservacaoComplementar.setText(vo.getOBSCompl());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so any value not taken from the screen here is not
        // carried over from the previous currentObject.
        TipoAjusteICMSDocFiscal vo = new TipoAjusteICMSDocFiscal();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDescricao(txtDescricao.getText());
        // The description is copied into both observation fields as well as the description
        // itself.
        vo.setOBSLivro(txtDescricao.getText());
        vo.setOBSUsual(txtDescricao.getText());
        // The code is split only when it has exactly eight characters; otherwise the six code
        // fields stay unset and isValidBeforeSave rejects the save.
        if (isValidCodigo()) {

            // Example: "12345678" gives "1", "2", "3", "4" and "5" for the first five parts and
            // "678" for the three-character adjustment code.
            vo.setCodReflexoApIcms(txtCodigo.getText().substring(0, 1));
            vo.setTipoApuracao(txtCodigo.getText().substring(1, 2));
            vo.setCodResponsabilidade(txtCodigo.getText().substring(2, 3));
            vo.setCodInfluenciaRecol(txtCodigo.getText().substring(3, 4));
            vo.setOrigemTributacao(txtCodigo.getText().substring(4, 5));
            vo.setCodAjusteIcms(txtCodigo.getText().substring(5, 8));
        }
        // Null when no UF is selected.
        vo.setCodigoUF(getSiglaUF());
        vo.setOBSCompl(txtObservacaoComplementar.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoAjusteICMSDocFiscal();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, not the identifier.
        txtDescricao.requestFocus();
    }

    private String findCodigoTipoAjuste(TipoAjusteICMSDocFiscal vo) {
        // Plain string concatenation of the six parts; its output is what the code field shows and
        // what isValidCodigo later measures.
        return vo.getCodReflexoApIcms() + vo.getTipoApuracao()
                + vo.getCodResponsabilidade() + vo.getCodInfluenciaRecol()
                + vo.getOrigemTributacao() + vo.getCodAjusteIcms();
    }

    private Object getUFSelected(TipoAjusteICMSDocFiscal vo) {
        String sigla = vo.getCodigoUF();
        UnidadeFederativa uf = new UnidadeFederativa();
        try {
            // Looks up the single unit whose sigla matches the record's UF code.
            uf = (UnidadeFederativa) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOUnidadeFederativa(), "sigla", sigla, 0);

        } catch (ExceptionService ex) {
            // On a lookup failure the error is only logged, and the empty UnidadeFederativa
            // created above is returned.
            logger.error(ex.getMessage(), ex);
        }
        return uf;
    }

    private String getSiglaUF() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        // No UF selected: leave it empty so the validation can report it
        if (uf == null) {
            return null;
        }
        return uf.getSigla();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order (description, UF, code), and the first failure shows its message and
        // stops, so the user sees one error at a time.
        Boolean retValue = true;
        TipoAjusteICMSDocFiscal vo = (TipoAjusteICMSDocFiscal) this.currentObject;
        // Reads the description from currentObject, not from the text field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            return false;
        }
        // Checks the combo itself rather than the object's UF code.
        if (cmbUF.getSelectedItem() == null) {
            DialogsHelper.showError("Campo UF é obrigatório!");
            return false;
        }
        // Re-reads the code field, so it is checked even though screenToCurrentObject skipped
        // splitting a bad code.
        if (!isValidCodigo()) {
            DialogsHelper.showError("O campo Codigo deve conter 8 digitos!");
            return false;
        }
        // Always true here, since every failed check has already returned.
        return retValue;
    }

    private Boolean isValidCodigo() {
        // Only the length is checked, so any eight characters pass, letters included.
        if (txtCodigo.getText().length() != 8) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs before the UF list is loaded.
        super.afterShow();
        List<UnidadeFederativa> ufs = new ArrayList<UnidadeFederativa>();
        try {
            // Loads every UnidadeFederativa, unfiltered, as the combo's choices.
            ufs = (List<UnidadeFederativa>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // A load failure is logged and then rethrown as FrameDependenceException, with the
            // cause's message appended to the fixed text.
            throw new FrameDependenceException("Erro ao carregar as Unidades Federativas" + e.getMessage());
        }
        // The combo gets a new model holding the loaded units in the order returned, and
        // currentObjectToScreen selects from it.
        cmbUF.setModel(new DefaultComboBoxModel<Object>(ufs.toArray()));

    }
}
