/*
 * Editing panel for a colour record (Cor) inside the BasePanel framework. currentObjectToScreen
 * copies a Cor into the fields, screenToCurrentObject builds a new Cor from them,
 * isValidBeforeSave checks it, and getDAO supplies the DAO that persists it. The dataAtualizacao
 * field carries the update timestamp through that round trip, because no field on screen shows it.
 * A new record takes the logged company, while an existing one keeps the company of the loaded
 * object. The description is required and is stored in upper case.
 */
package mentor.gui.frame.dadosbasicos.cor;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class CorFrame extends BasePanel implements Cancel {

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public void cancelAction() {
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Cor");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Cor");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // A FixedLengthDocument of 40 is installed as the description's document.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 128 pushes the date field away from the identifier column in the same
        // row.
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 1.0, the company field's column takes all extra horizontal space, so the
        // other columns stay at their preferred widths.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        lblDescricao1.setText("Código de Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The rows jump from 3 to 7, but empty GridBagLayout rows have no height, so this leaves
        // no visible gap.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtCodigoSincronizacao.setToolTipText("Descrição do Fabricante");
        txtCodigoSincronizacao.setMinimumSize(new Dimension(300, 18));
        txtCodigoSincronizacao.setPreferredSize(new Dimension(300, 18));
        txtCodigoSincronizacao.putClientProperty("ACCESS", 1);
        // A FixedLengthDocument of 100 is installed as the synchronisation code's document.
        txtCodigoSincronizacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The positive weighty on the last row takes the spare vertical space, which keeps every
        // row packed at the top.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);
    }

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update date of the loaded record between load and save. clearScreen sets it to
     * null for a new record.
     */
    private Date dataAtualizacao;

    public CorFrame() {
        initComponents();
    }


    /**
     * A null current object leaves the fields as they were. The identifier is only written when it
     * is non-null. The company line assumes the record's empresa and its pessoa are both non-null.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cor vo = (Cor) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
        }
    }

    /**
     * Always builds a new Cor instead of changing currentObject. A non-blank identifier means an
     * existing record: for example, "12" becomes 12L, and the company is copied from
     * currentObject, which must then be a Cor. Text that is not a number throws
     * NumberFormatException. A blank identifier means a new record owned by the logged company.
     */
    @Override
    public void screenToCurrentObject() {
        Cor vo = new Cor();
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((Cor) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date is parsed back from the field text by DateUtil.strToDate instead of being read
        // as a Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored in upper case, so "azul claro" is saved as "AZUL CLARO".
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        currentObject = vo;
    }

    public void print() throws ExceptionService {
    }

    /**
     * After the base clear, the registration date becomes today and the company shows the logged
     * company. dataAtualizacao is cleared so the next save does not carry an old timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCorDAO();
    }

    /**
     * Returns false when there is no object. Otherwise the name must pass validateRequired. If it
     * fails, an error is shown and focus goes to the description field, so the user can correct
     * it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Cor vo = (Cor) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Assumes currentObject is a non-null Cor; if it is not, the cast or the call fails.
        return ((Cor) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // Returns only identifier and name, through a two-argument Cor constructor. BETWEEN is
        // inclusive, so id1 = 1 and id2 = 10 returns colours 1 to 10, sorted alphabetically by
        // name.
        return "select new com.touchcomp.basementor.model.vo.Cor(e.identificador,e.nome) from com.touchcomp.basementor.model.vo.Cor e where e.identificador between :id1 and :id2 order by e.nome";
    }
}
