/*
 * Form panel for product classifications, holding a read-only identifier, a nine-digit code typed
 * through a ###.###.### mask, a description, and the company and registration date. Within the
 * BasePanel cycle, currentObjectToScreen fills the fields from the loaded entity,
 * screenToCurrentObject builds a new entity from the fields, isValidBeforeSave checks it, and
 * confirmAction saves it through the service. Codes form a hierarchy of three three-digit levels.
 * When focus leaves the code field, validarConta checks that an unregistered code has its parent
 * level registered. On save, codes ending in 000 are marked synthetic and all others analytic.
 */
package mentor.gui.frame.vendas.classificacaoprodutos;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.classificacaoprodutos.ServiceClassificacaoProdutosImpl;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaoprodutos.ClassificacaoProdutosConstants;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ClearUtil;
import mentorcore.util.ExceptionUtilities;

public class ClassificacaoProdutosFrame extends BasePanel implements ContatoNew {

    /**
     * Taken from the loaded record and written back unchanged on save; clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Taken from the loaded record; it is used on save only when the identifier field is filled.
     */
    private Date dataCadastro;
    /**
     * The loaded record's company, kept for existing records in place of the logged company.
     */
    private Empresa empresa;
    private TLogger logger = TLogger.get(this.getClass());

    public ClassificacaoProdutosFrame() {
        initComponents();
    }

    private void initComponents() {

        btnTipoConta = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtGrupo = new ContatoMaskTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtDataCadstro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtGrupo.setMinimumSize(new Dimension(105, 18));
        txtGrupo.setPreferredSize(new Dimension(105, 18));
        txtGrupo.putClientProperty("ACCESS", 2);
        txtGrupo.setCompletaZerosDireita(true);
        txtGrupo.setQtdCaracteres(10);
        MaskFormatter mask;
        try {
            // Nine digits in three groups of three. Because literal characters are excluded, the
            // formatted value holds only the digits, without dots. The same formatter serves as
            // default, display and edit formatter.
            mask = new MaskFormatter("###.###.###");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtGrupo.setFormatterFactory(factory);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Leaving the code field triggers the parent-level check in validarConta.
        txtGrupo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtGrupoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtGrupo, gridBagConstraints);

        contatoLabel2.setText("Código de Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        txtDataCadstro.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        contatoPanel2.add(txtDataCadstro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The description row takes the extra vertical space, which keeps the fields above it
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    private void txtGrupoFocusLost(FocusEvent evt) {
        validarConta();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is. When the record has no company, the
        // company field keeps its previous text.
        if (currentObject != null) {
            ClassificacaoProdutos vo = (ClassificacaoProdutos) currentObject;
            txtIdentificador.setText(vo.getIdentificador().toString());
            txtGrupo.setValue(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            empresa = vo.getEmpresa();
            if (empresa != null){
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadstro.setCurrentDate(vo.getDataCadastro());
            dataCadastro = vo.getDataCadastro();

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        ClassificacaoProdutos vo = new ClassificacaoProdutos();

        // An existing record keeps its stored company and registration date; a new one gets the
        // logged company and the current date.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // The identifier field is read-only, so its text comes from a loaded record and parses
            // as a number.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(empresa);
            vo.setDataCadastro(dataCadastro);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }

        if (txtGrupo.getText() != null) {
            // The marca is chosen from the last three digits of the stored code: 001002000 and
            // 001000000 end in 000 and become SINTETICA, while 001002003 becomes ANALITICA.
            String gerencial = ClearUtil.refina(txtGrupo.getText());
            vo.setCodigo(gerencial);
            if (gerencial.endsWith("000")){
                vo.setMarca(ClassificacaoProdutosConstants.SINTETICA);
            } else {
                vo.setMarca(ClassificacaoProdutosConstants.ANALITICA);
            }
        }

        vo.setDescricao(txtDescricao.getText());

        vo.setDataAtualizacao(dataAtualizacao);

        // Each call replaces currentObject with a new instance rather than updating the loaded
        // one.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getClassificacaoProdutosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtGrupo.requestFocus();
    }

    /**
     * The checks run in order, and the first failure shows its message, focuses the offending
     * field and returns false; a null current object also fails.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClassificacaoProdutos vo = (ClassificacaoProdutos) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório.");
            txtGrupo.requestFocus();
            return false;
        }

        // The all-zero code is rejected. The comparison is against nine plain zeros, which relies
        // on the stored code containing digits only.
        retValue = (!vo.getCodigo().equalsIgnoreCase("000000000"));
        if (!retValue) {
            ContatoDialogsHelper.showError("Código é obrigatório, e deve ser diferente de 000.000.000.");
            txtGrupo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        try {
            ServiceClassificacaoProdutosImpl service = getBean(ServiceClassificacaoProdutosImpl.class);
            // The saved entity replaces currentObject, so values set by saving, such as a new
            // identifier, reach the screen.
            currentObject = service.saveOrUpdate((ClassificacaoProdutos) currentObject);
        } catch (Exception ex) {
            // A violation of the UNQ1_CLASSIFICACAO_PRODUTOS unique constraint becomes a readable
            // duplicate message; any other error is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_PRODUTOS")){
                throw new ExceptionService("Classificação de Produtos já cadastrada.");
            } else {
                throw (ex);
            }
        }

    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Shows today's date and the logged company as the defaults for a new record. empresa and
     * dataCadastro are not reset here, but screenToCurrentObject ignores them while the identifier
     * field is empty.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadstro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        btnTipoConta.clearSelection();
        txtGrupo.clear();
        txtDescricao.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * An empty code is skipped. Otherwise the code is padded to nine characters and, if it is not
     * yet registered, its parent level must exist; if the parent is missing, the field is cleared
     * and refocused and the user is told. A service error is logged and reported with a generic
     * message.
     */
    private void validarConta() {
        try {

            String codigo = txtGrupo.getText();
            codigo = ClearUtil.refina(codigo);
            if (codigo.trim().length() > 0) {
                codigo = ToolString.completaZeros(codigo, 9);

                if (!existeConta(codigo)) {

                    if (!existeContaAnterior(codigo)) {
                        txtGrupo.clear();
                        txtGrupo.requestFocus();
                        DialogsHelper.showInfo("Classificação anterior não cadastrada.");
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a Classificação.");
        }
    }

    /**
     * Uses a unique-result search on the exact code; any record found counts as existing.
     */
    private Boolean existeConta(String codigo) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getClassificacaoProdutosDAO().getVOClass());
        b.and().equal("codigo", codigo);
        Object ret = Service.executeSearchUniqueResult(b);
        return (ret != null);
    }

    /**
     * Only the immediate parent is checked. A top-level code such as 001000000 has no parent and
     * passes. The parent of 001002000 is 001000000, and the parent of 001002003 is 001002000.
     */
    private boolean existeContaAnterior(String codigo) throws ExceptionService {
        if (codigo.endsWith("000000")) {
            return true;
        } else if (codigo.endsWith("000")) {
            String codigoAnterior = codigo.substring(0, 3);
            codigoAnterior += "000000";
            return existeConta(codigoAnterior);
        } else {
            String codigoAnterior = codigo.substring(0, 6);
            codigoAnterior += "000";
            return existeConta(codigoAnterior);
        }
    }

    /**
     * Cloning is refused, and the panel only shows an error.
     */
    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }

    private ContatoButtonGroup btnTipoConta;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoDateTextField txtDataCadstro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoMaskTextField txtGrupo;
    private ContatoLongTextField txtIdentificador;

}
