/*
 * Swing form for creating and editing a TipoEquipamento record inside the BasePanel screen
 * framework. currentObjectToScreen copies a loaded entity into the fields, and
 * screenToCurrentObject builds a new entity from the fields and stores it back in currentObject.
 * isValidBeforeSave and getChavePrimaria then read that entity. The update timestamp has no field
 * on screen, so it is kept in dataAtualizacao between loading and saving. The classification is
 * stored as a short: 1 for Revenda, 2 for Produção, and 3 (or any other value when loading) for
 * Outros.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.tipoequipamento;

import com.touchcomp.basementor.model.vo.TipoEquipamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.gui.controller.type.Edit;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoEquipamentoFrame extends BasePanel implements Edit {

    /**
     * Holds the loaded entity's update timestamp, since no field displays it; it is written back
     * unchanged on save and reset to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoPanel contatoPanel1;
    /**
     * Makes the three classification radio buttons mutually exclusive, so at most one is selected
     * at a time.
     */
    private ContatoButtonGroup groupClassificacaoEquipamento;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCentEstSinteticoAnalitico;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbRevenda;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public TipoEquipamentoFrame() {
        initComponents();
    }

    private void initComponents() {

        groupClassificacaoEquipamento = new ContatoButtonGroup();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        pnlCentEstSinteticoAnalitico = new ContatoPanel();
        rdbRevenda = new ContatoRadioButton();
        rdbProducao = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        GridBagConstraints gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets (0, 5, 0, 106);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 106);
        add(lblDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 14);
        // This panel's weightx of 1.0 gives the company field all extra horizontal width in the
        // identifier/active/date/company row.
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Tipo de Equipamento");
        // The identifier is never typed by the user; it is only filled from a loaded entity and
        // read back on save.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 86);
        contatoPanel1.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 106);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 20);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        pnlCentEstSinteticoAnalitico.setBorder(BorderFactory.createTitledBorder("Classificação de Equipamento"));
        pnlCentEstSinteticoAnalitico.setMinimumSize(new Dimension(220, 48));
        pnlCentEstSinteticoAnalitico.setPreferredSize(new Dimension(220, 48));

        groupClassificacaoEquipamento.add(rdbRevenda);
        rdbRevenda.setText("Revenda");
        pnlCentEstSinteticoAnalitico.add(rdbRevenda, new GridBagConstraints ());

        groupClassificacaoEquipamento.add(rdbProducao);
        rdbProducao.setText("Produção");
        pnlCentEstSinteticoAnalitico.add(rdbProducao, new GridBagConstraints ());

        groupClassificacaoEquipamento.add(rdbOutros);
        rdbOutros.setText("Outros");
        pnlCentEstSinteticoAnalitico.add(rdbOutros, new GridBagConstraints ());

        // The grid spans two rows and has both weights set to 1.0, so this panel takes up the
        // leftover space and keeps the rows above it packed at the top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentEstSinteticoAnalitico, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            TipoEquipamento vo = (TipoEquipamento) currentObject;

            // An entity that has not been saved yet has no identifier, so the code field keeps
            // whatever text it already holds.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getNome());
            // Shows the name of the person tied to the entity's company, not an id.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // Maps the stored code to a button: 1 selects Revenda and 2 selects Produção. Any
            // other value, such as 3, falls through to Outros.
            if (vo.getClassificacaoEquipamento().shortValue() == 1) {
                rdbRevenda.setSelected(true);
            } else if (vo.getClassificacaoEquipamento().shortValue() == 2) {
                rdbProducao.setSelected(true);
            } else {
                rdbOutros.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on every call instead of changing the loaded one, so only the
        // values set below are carried into the save.
        TipoEquipamento vo = new TipoEquipamento();

        // A non-empty code field means an existing record: its text is parsed into the identifier,
        // for example "42" becomes 42L. With no text, the identifier stays unset.
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            // Both branches assign the logged-in company, so the saved company is always the
            // current session's company.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // Carries the timestamp captured when the entity was loaded; after clearScreen it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));

        if (txtDescricao.getText() != null) {
            // The description is stored in upper case, so "bomba" and "Bomba" both save as "BOMBA"
            // and count as the same name.
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // Reverse of the loading map: Revenda gives 1, Produção gives 2, and anything else gives
        // 3. The value is 3 even when no button is selected.
        if(rdbRevenda.isSelected()){
            vo.setClassificacaoEquipamento((short) 1);
        } else if(rdbProducao.isSelected()){
            vo.setClassificacaoEquipamento((short) 2);
        } else{
            vo.setClassificacaoEquipamento((short) 3);
        }
        // Replaces currentObject so that validation and the primary-key lookup work on the values
        // now on screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoEquipamento();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, a new record starts with today's date and the logged-in company's
        // name. dataAtualizacao is set to null so no timestamp from a previous record is carried
        // over.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoEquipamento vo = (TipoEquipamento) currentObject;

        // With no entity built there is nothing to check, so the save is refused without showing a
        // message.
        if (vo == null) {
            return false;
        }

        // The description is read from the entity rather than the field, so it is checked after
        // upper-casing.
        retValue = TextValidation.validateRequired(vo.getNome());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getClassificacaoEquipamento());

        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Classificação do Equipamento!");
            // Focus moves to the first classification option so the user can pick one.
            rdbRevenda.requestFocus();
            return false;
        }
        
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the identifier of the entity last built or loaded; it is null for a record that
        // has not been saved yet.
        return ((TipoEquipamento) currentObject).getIdentificador();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The base save runs first. If it fails and the exception carries the name
            // UNQ1_TIPO_EQUIPAMENTO_NOME, the error is replaced with a readable
            // duplicate-description message. Any other failure is rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_EQUIPAMENTO_NOME")) {
                throw new ExceptionService("Já existe um Tipo de Equipamento cadastrado com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base reset, a new record defaults to active with the Outros classification.
        super.newAction();
        chcAtivo.setSelected(true);
        rdbOutros.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing only moves focus to the description field; none of the fields are changed.
        getFirstFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // The report list loads only the identifier and name through the entity's two-argument
        // constructor. It keeps identifiers within the inclusive range from :id1 to :id2 and sorts
        // them by name.
        return "select new com.touchcomp.basementor.model.vo.TipoEquipamento(e.identificador,e.nome) from com.touchcomp.basementor.model.vo.TipoEquipamento e where e.identificador between :id1 and :id2 order by e.nome";
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always calls the base search with false as its flag.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter value is ignored, and false is always passed to the base
        // lookup.
        super.findFromPrimaryKey(key, false);
    }
}
