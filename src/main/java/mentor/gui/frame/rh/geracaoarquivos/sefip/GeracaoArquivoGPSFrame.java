/*
 * Edits a GPS generation record and writes the SEFIP file from it. afterShow fills five combos
 * from lookup tables. currentObjectToScreen and screenToCurrentObject copy values between the
 * record and the widgets, turning the CNAE radio choice into a short code 1 to 4.
 * isValidBeforeSave checks the record before it is saved. The single menu option runs
 * gerarArquivoSefip as a registered task: buscarDados turns the record into a parameter map, the
 * user picks a target file, and the company RH flags choose one of four generators. newAction
 * pre-fills the combos from the last record of the logged-in company.
 */
package mentor.gui.frame.rh.geracaoarquivos.sefip;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CodigoRecolhimentoGps;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.GeracaoArquivoGps;
import com.touchcomp.basementor.model.vo.IndicadorRecolhimentoFgts;
import com.touchcomp.basementor.model.vo.ModalidadeGeracaoGps;
import com.touchcomp.basementor.model.vo.ModoParcelamentoGps;
import com.touchcomp.basementor.model.vo.TipoRecolhimentoPrevidencia;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.geracaoarquivosrh.SefipComTomadorUtilities;
import mentor.utilities.geracaoarquivosrh.SefipPorGrupoEmpresaUtilities;
import mentor.utilities.geracaoarquivosrh.SefipTomadorResponsavelObra;
import mentor.utilities.geracaoarquivosrh.SefipUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Every method reads or replaces the inherited currentObject, which holds the GeracaoArquivoGps on
 * screen. OptionMenuClass ties getOptions and processOption to the frame's option menu.
 */
public class GeracaoArquivoGPSFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Keeps the loaded record's update timestamp from currentObjectToScreen until
     * screenToCurrentObject, because no widget shows it. Without this field, every rebuilt record
     * would carry no update time.
     */
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chcAcertarFolha;
    private ContatoCheckBox chcMudancaEndereco;
    private ContatoCheckBox chcPossuiComplementoDec;

    /**
     * The five combos get their models in afterShow. screenToCurrentObject casts their selected
     * items to CodigoRecolhimentoGps, IndicadorRecolhimentoFgts, ModalidadeGeracaoGps,
     * ModoParcelamentoGps and TipoRecolhimentoPrevidencia, so each model must hold only its own
     * type.
     */
    private ContatoComboBox cmbCodigoRecohimentoGPS;
    private ContatoComboBox cmbIndicadorFGTS;
    private ContatoComboBox cmbModalidadeArquivo;
    private ContatoComboBox cmbParcelamentoGPS;
    private ContatoComboBox cmbTipoRecolhimentoPrevidencia;


    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel5;

    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlFechamento;

    /**
     * The four CNAE choices map to codes as follows: SIM - NORMAL is 1, SIM - PREPONDERANTE is 2,
     * NÃO - NORMAL is 3 and NÃO - PREPONDERANTE is 4. getMudancaCnae and setMudancaCnae hold this
     * mapping, and getAlteracaoCnae turns the same codes into file letters.
     */
    private ContatoRadioButton rdbCnaeNao;
    private ContatoRadioButton rdbCnaeNaoPrepoderante;
    private ContatoRadioButton rdbCnaeSim;
    private ContatoRadioButton rdbCnaeSimPrepoderante;
    /**
     * Placing the four radios in this group keeps at most one of them selected. clearScreen calls
     * clearSelection on it to leave none selected.
     */
    private ButtonGroup grupoCnae;


    /**
     * Each date becomes required in isValidBeforeSave only when the code of its matching combo is
     * 2. The FGTS date follows the FGTS indicator, and the previdência date follows the tipo de
     * recolhimento.
     */
    private ContatoDateTextField txtDataRecolhimentoFgts;
    private ContatoDateTextField txtDataRecolhimentoPrevidencia;

    public GeracaoArquivoGPSFrame() {
        initComponents();
        // initComponents creates pnlFechamento, so its DAO can only be set after that call. The
        // DAO makes the search panel look up FechamentoPeriodo records.
        pnlFechamento.setBaseDAO(DAOFactory.getInstance().getDAOFechamentoPeriodo());
    }

    /**
     * Builds a GridBagLayout grid. Row 0 holds the header, row 1 the closing-period search and row
     * 2 the 13th-salary checkbox. Rows 3 and 4 hold code and modality. Rows 5 and 6 are the label
     * and field pairs for FGTS indicator, FGTS date, previdência type, previdência date and
     * parcelamento. Row 7 holds the CNAE box, and rows 8 and 9 hold the two remaining checkboxes.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlFechamento = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        cmbCodigoRecohimentoGPS = new ContatoComboBox();
        cmbIndicadorFGTS = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbModalidadeArquivo = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        cmbParcelamentoGPS = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        txtDataRecolhimentoFgts = new ContatoDateTextField();
        contatoPanel5 = new ContatoPanel();
        rdbCnaeSim = new ContatoRadioButton();
        rdbCnaeNao = new ContatoRadioButton();
        rdbCnaeSimPrepoderante = new ContatoRadioButton();
        rdbCnaeNaoPrepoderante = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        cmbTipoRecolhimentoPrevidencia = new ContatoComboBox();
        txtDataRecolhimentoPrevidencia = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        chcMudancaEndereco = new ContatoCheckBox();
        chcAcertarFolha = new ContatoCheckBox();
        chcPossuiComplementoDec = new ContatoCheckBox();

        contatoLabel1.setText("contatoLabel1"); // NOI18N

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlFechamento, gridBagConstraints);

        contatoLabel2.setText("Codigo Recolhimento GPS"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbCodigoRecohimentoGPS.setMinimumSize(new java.awt.Dimension(612, 25));
        cmbCodigoRecohimentoGPS.setPreferredSize(new java.awt.Dimension(600, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbCodigoRecohimentoGPS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbIndicadorFGTS, gridBagConstraints);

        contatoLabel3.setText("Indicador Recolhimento FGTS"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Modalidade Arquivo GPS"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbModalidadeArquivo.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbModalidadeArquivo.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbModalidadeArquivo, gridBagConstraints);

        contatoLabel5.setText("Parcelamento GPS"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        cmbParcelamentoGPS.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbParcelamentoGPS.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // This is the only weightx in the outer grid, so the parcelamento column takes all spare
        // width and the other columns stay at their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbParcelamentoGPS, gridBagConstraints);

        contatoLabel6.setText("Data Recolhimento"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataRecolhimentoFgts, gridBagConstraints);

        // The CNAE box uses its own inner grid: the two NORMAL choices sit in row 0 and the two
        // PREPONDERANTE choices in row 1.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "MUDANÇA DE CNAE", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION)); // NOI18N
        contatoPanel5.setMinimumSize(new java.awt.Dimension(350, 50));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(350, 50));

        grupoCnae = new ButtonGroup();
        grupoCnae.add(rdbCnaeSim);
        grupoCnae.add(rdbCnaeNao);
        grupoCnae.add(rdbCnaeSimPrepoderante);
        grupoCnae.add(rdbCnaeNaoPrepoderante);

        rdbCnaeSim.setText("SIM - NORMAL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbCnaeSim, gridBagConstraints);

        rdbCnaeNao.setText("NÃO - NORMAL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeNao, gridBagConstraints);

        rdbCnaeSimPrepoderante.setText("SIM - PREPONDERANTE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeSimPrepoderante, gridBagConstraints);

        rdbCnaeNaoPrepoderante.setText("NÃO - PREPONDERANTE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeNaoPrepoderante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoLabel7.setText("Tipo Recolhimento Previdencia"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoRecolhimentoPrevidencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataRecolhimentoPrevidencia, gridBagConstraints);

        contatoLabel8.setText("Data Recolhimento "); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        chcMudancaEndereco.setText("Mudança Endereço"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(chcMudancaEndereco, gridBagConstraints);

        chcAcertarFolha.setText("Acertar Folha para  a SEFIP com a categoria 05"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // This is the only weighty in the outer grid, so the last row absorbs extra height and the
        // form stays packed against the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(chcAcertarFolha, gridBagConstraints);

        chcPossuiComplementoDec.setText("Possui Valores variaveis de Complemento de Decimo Terceiro"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The checkbox sits in row 2, between the closing-period search and the code labels, and
        // spans two columns with LINE_START alignment.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(chcPossuiComplementoDec, gridBagConstraints);
    }


    @Override
    public void currentObjectToScreen() {
        // A null record leaves the screen untouched rather than clearing it.
        if (currentObject != null) {
            GeracaoArquivoGps vo = (GeracaoArquivoGps) currentObject;
            // The id is copied only when it is above zero, so a null or zero id leaves the header
            // field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            // The search panel needs its object set first and then its own currentObjectToScreen
            // call before the selected closing period appears.
            pnlFechamento.setCurrentObject(vo.getFechamentoPeriodo());
            pnlFechamento.currentObjectToScreen();
            cmbCodigoRecohimentoGPS.setSelectedItem(vo.getCodigoRecolhimento());
            cmbModalidadeArquivo.setSelectedItem(vo.getModalidadeGps());
            cmbParcelamentoGPS.setSelectedItem(vo.getParcelamentoGps());
            cmbIndicadorFGTS.setSelectedItem(vo.getIndicadorRecolhimentoFgts());
            txtDataRecolhimentoFgts.setCurrentDate(vo.getDataRecolhimentoFgts());

            // Selects the CNAE radio from the stored code. This must happen while loading, because
            // grupoCnae has no model that setSelectedItem could reach.
            getMudancaCnae(vo);

            cmbTipoRecolhimentoPrevidencia.setSelectedItem(vo.getTipoRecolhimentoPrevidencia());
            txtDataRecolhimentoPrevidencia.setCurrentDate(vo.getDataRecolhimentoPrevidencia());
            chcAcertarFolha.setSelectedFlag(vo.getAcertarFolhaInssComplementar());
            chcMudancaEndereco.setSelectedFlag(vo.getMudancaEndereco());
            chcPossuiComplementoDec.setSelectedFlag(vo.getPossuiComplementoDecimoTerceiro());
        }
    }

    /**
     * The CNAE buttons are in one group, which a plain clear cannot unselect, so the group is
     * emptied here for a new record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        grupoCnae.clearSelection();
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record each time instead of updating the old one, so values that no
        // widget shows are not copied from the previous currentObject. Only dataAtualizacao is
        // carried over, through its field.
        GeracaoArquivoGps vo = new GeracaoArquivoGps();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFechamentoPeriodo((FechamentoPeriodo) pnlFechamento.getCurrentObject());
        vo.setCodigoRecolhimento((CodigoRecolhimentoGps) cmbCodigoRecohimentoGPS.getSelectedItem());
        vo.setModalidadeGps((ModalidadeGeracaoGps) cmbModalidadeArquivo.getSelectedItem());
        vo.setParcelamentoGps((ModoParcelamentoGps) cmbParcelamentoGPS.getSelectedItem());
        vo.setIndicadorRecolhimentoFgts((IndicadorRecolhimentoFgts) cmbIndicadorFGTS.getSelectedItem());
        vo.setDataRecolhimentoFgts(txtDataRecolhimentoFgts.getCurrentDate());
        // When no CNAE radio is selected, mudancaCnae is left unset here. The last check in
        // isValidBeforeSave then stops the save.
        setMudancaCnae(vo);
        vo.setTipoRecolhimentoPrevidencia((TipoRecolhimentoPrevidencia) cmbTipoRecolhimentoPrevidencia.getSelectedItem());
        vo.setDataRecolhimentoPrevidencia(txtDataRecolhimentoPrevidencia.getCurrentDate());
        vo.setMudancaEndereco(chcMudancaEndereco.isSelectedFlag());
        vo.setAcertarFolhaInssComplementar(chcAcertarFolha.isSelectedFlag());
        vo.setPossuiComplementoDecimoTerceiro(chcPossuiComplementoDec.isSelectedFlag());
        // Replaces the inherited currentObject, which isValidBeforeSave and gerarArquivoSefip read
        // afterwards.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoArquivoGps();
    }

    @Override
    public void getFirstFocus() {
        pnlFechamento.requestFocus();
    }

    /**
     * Reverses setMudancaCnae. A stored code outside 1 to 4 selects nothing, so whatever radio was
     * selected before stays selected.
     */
    private void getMudancaCnae(GeracaoArquivoGps vo) {
        if (vo.getMudancaCnae().equals((short) 3)) {
            rdbCnaeNao.setSelected(true);
        } else if (vo.getMudancaCnae().equals((short) 1)) {
            rdbCnaeSim.setSelected(true);
        } else if (vo.getMudancaCnae().equals((short) 4)) {
            rdbCnaeNaoPrepoderante.setSelected(true);
        } else if (vo.getMudancaCnae().equals((short) 2)) {
            rdbCnaeSimPrepoderante.setSelected(true);
        }
    }

    /**
     * Translates the selected radio into its code. For example, choosing SIM - PREPONDERANTE
     * stores 2, and buscarDados later sends that as ALTERAR_CNAE "A".
     */
    private void setMudancaCnae(GeracaoArquivoGps vo) {
        if (rdbCnaeNao.isSelected()) {
            vo.setMudancaCnae((short) 3);
        } else if (rdbCnaeNaoPrepoderante.isSelected()) {
            vo.setMudancaCnae((short) 4);
        } else if (rdbCnaeSim.isSelected()) {
            vo.setMudancaCnae((short) 1);
        } else if (rdbCnaeSimPrepoderante.isSelected()) {
            vo.setMudancaCnae((short) 2);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Checks run in a fixed order, and the first failure shows its message, focuses the
        // offending widget and returns false. The record checked is the one screenToCurrentObject
        // built.
        GeracaoArquivoGps vo = (GeracaoArquivoGps) currentObject;
        retValue = TextValidation.validateRequired(vo.getFechamentoPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Fechamento de Periodo é obrigatorio.");
            pnlFechamento.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoRecolhimento());
        if (!retValue) {
            DialogsHelper.showError("Codigo Recolhimento Obrigatorio");
            cmbCodigoRecohimentoGPS.requestFocus();
            return retValue;
        }


        retValue = TextValidation.validateRequired(vo.getModalidadeGps());
        if (!retValue) {
            DialogsHelper.showError("Modalidade da GPS é obrigatorio");
            cmbModalidadeArquivo.requestFocus();
            return retValue;
        }

        // The modality with code "1" needs explicit consent, because the message says FGTS will
        // not be calculated in the SEFIP. A reply code of 1 from the question dialog cancels the
        // save and leaves focus where it was.
        if (vo.getModalidadeGps().getCodigo().equals("1")) {
            int ret = DialogsHelper.showQuestion("Ao utilizar a Modalidade da GPS codigo 1, não será calculado o FGTS na SEFIP.\n Deseja continuar?");
            if (ret == 1) {
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getParcelamentoGps());
        if (!retValue) {
            DialogsHelper.showError("Modo da GPS é obrigatorio");
            cmbParcelamentoGPS.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorRecolhimentoFgts());
        if (!retValue) {
            DialogsHelper.showError("Indicador FGTS é obrigatorio");
            cmbIndicadorFGTS.requestFocus();
            return retValue;
        }

        // The FGTS collection date is demanded only for indicator code 2. Any other indicator
        // saves without a date.
        if (vo.getIndicadorRecolhimentoFgts().getCodigo().equals((short) 2)) {
            retValue = TextValidation.validateRequired(vo.getDataRecolhimentoFgts());
            if (!retValue) {
                DialogsHelper.showError("Informe a Data de Recolhimento do FGTS");
                txtDataRecolhimentoFgts.requestFocus();
                return retValue;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTipoRecolhimentoPrevidencia());
        if (!retValue) {
            DialogsHelper.showError("Tipo de Recolhimento Previdencia é obrigatorio");
            cmbTipoRecolhimentoPrevidencia.requestFocus();
            return retValue;
        }

        // The same rule holds for the previdência date: it is required only when the recolhimento
        // type code is 2.
        if (vo.getTipoRecolhimentoPrevidencia().getCodigo().equals((short) 2)) {
            retValue = TextValidation.validateRequired(vo.getDataRecolhimentoPrevidencia());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de recolhimento da Previdencia");
                txtDataRecolhimentoPrevidencia.requestFocus();
                return retValue;
            }
        }

        // This last check catches the case where no CNAE radio was chosen, because setMudancaCnae
        // then sets nothing.
        retValue = TextValidation.validateRequired(vo.getMudancaCnae());
        if (!retValue) {
            DialogsHelper.showError("Informe, se houver, a alteração do CNAE");
            chcMudancaEndereco.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void afterShow() throws FrameDependenceException
    {
        // Loads the five lookup lists in a fixed order. The first empty list throws
        // FrameDependenceException with a message naming what to register, so the combos after it
        // get no model.
        Collection registros = null;
        try {
            registros = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCodigoRecolhimentoGps());
            if(registros == null || registros.isEmpty()){
                throw new FrameDependenceException("Primeiro, cadastre os codigos de Recolhimentos da GPS");
            }
            // Wrapping the array in DefaultComboBoxModel replaces any previous model, so reopening
            // the screen reloads current table contents.
            cmbCodigoRecohimentoGPS.setModel(new DefaultComboBoxModel(registros.toArray()));

            registros = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOModalidadeGeracaoGps());
            if(registros == null || registros.isEmpty()){
                throw  new FrameDependenceException("Primeiro, cadastre as Modalidades da GPS");
            }
            cmbModalidadeArquivo.setModel(new DefaultComboBoxModel(registros.toArray()));

            registros = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOModoParcelamentoGps());
            if(registros == null || registros.isEmpty()){
                throw new FrameDependenceException("Primeiro, cadastre os Modos de Parcelamento da GPS");
            }
            cmbParcelamentoGPS.setModel(new DefaultComboBoxModel(registros.toArray()));

            registros = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOIndicadorRecolhimentoFgts());
            if(registros == null || registros.isEmpty())
            {
                throw new FrameDependenceException("Primeiro, informe os indicadores de Recolhimento FGTS");
            }

            cmbIndicadorFGTS.setModel(new DefaultComboBoxModel(registros.toArray()));

            registros = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRecolhimentoPrevidencia());
            if(registros == null || registros.isEmpty()){
                throw new FrameDependenceException("Primeiro, cadastre os tipos de Regime Previdenciario");
            }
            cmbTipoRecolhimentoPrevidencia.setModel(new DefaultComboBoxModel(registros.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(),ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public List getOptions() {
        // Declares the one menu entry. processOption matches it by id 0.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar Arquivo SEFIP"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            // The generation is wrapped in a MentorRunnable named after this class and registered
            // with the main frame as a task. gerarArquivoSefip therefore runs from that task, not
            // straight from the menu handler.
            MentorRunnable tarefa = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SEFIP") {
                @Override
                public void run() {
                    gerarArquivoSefip();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(tarefa);
        }
    }

    private HashMap buscarDados(GeracaoArquivoGps vo) {

        // Takes the first abertura of the closing period's INSS calculation, so the period must
        // have at least one. That abertura supplies PERIODO, PERIODO_FINAL and TIPO_FOLHA for the
        // generators.
        AberturaPeriodo abertura = vo.getFechamentoPeriodo().getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo();
        HashMap parametros = new HashMap();
        parametros.put("PERIODO", abertura.getDataInicio());
        parametros.put("CODIGO_RECOLHIMENTO", vo.getCodigoRecolhimento().getCodigo());
        // The two indicator codes are short values and are sent as strings. For example, FGTS
        // indicator code 2 becomes "2".
        parametros.put("INDICADOR_RECOLHIMENTO", vo.getIndicadorRecolhimentoFgts().getCodigo().toString());
        parametros.put("MODALIDADE_ARQUIVO", vo.getModalidadeGps().getCodigo());
        parametros.put("DATA_RECOLHIMENTO", vo.getDataRecolhimentoFgts());
        parametros.put("PERIODO_FINAL", abertura.getDataFinal());
        parametros.put("INDICADOR_RECOLHIMENTO_PREV", vo.getTipoRecolhimentoPrevidencia().getCodigo().toString());
        parametros.put("DATA_RECOLHIMENTO_INSS", vo.getDataRecolhimentoPrevidencia());
        // The two flags are converted to file letters: mudancaEndereco 1 gives "S" and anything
        // else gives "N". The CNAE code is converted through getAlteracaoCnae.
        parametros.put("MUDANCA_ENDERECO", getMudancaoEndereco(vo.getMudancaEndereco()));
        parametros.put("ALTERAR_CNAE", getAlteracaoCnae(vo.getMudancaCnae()));
        // BUSCAR_ADD_13 and BUSCAR_PAG_13 are always 1 here. No screen field controls them.
        parametros.put("BUSCAR_ADD_13", 1);
        parametros.put("BUSCAR_PAG_13", 1);
        parametros.put("TIPO_FOLHA", abertura.getTipoCalculo().getTipoFolha());
        // The whole closing period is sent under FECHAMENTO_PERIODO as well as the values taken
        // from it. gerarArquivoSefip also adds the record itself under "vo".
        parametros.put("FECHAMENTO_PERIODO", vo.getFechamentoPeriodo());
        parametros.put("DATA_BASE", vo.getDataBase());
        parametros.put("COMPLEMENTO_DEC", vo.getPossuiComplementoDecimoTerceiro());
        parametros.put("ACERTAR_INSS_CAT_05", vo.getAcertarFolhaInssComplementar());
        return parametros;
    }

    private void gerarArquivoSefip() {
        try {
            // Only a record that is already loaded can be exported. An empty screen stops here
            // before any file is chosen.
            if (currentObject == null) {
                DialogsHelper.showError("Primeiro, pesquise um registro");
                return;
            }
            // Estados 1 e 2 do frame não permitem gerar o arquivo
            if (getCurrentState() == 1 || getCurrentState() == 2) {
                DialogsHelper.showError("Status do recurso não permite a Operação.");
                return;
            }

            GeracaoArquivoGps vo = (GeracaoArquivoGps) currentObject;

            FechamentoPeriodo fechamento = vo.getFechamentoPeriodo();
            // Both tests read the same first abertura that buscarDados uses. The complementary
            // folha types, for payroll and for rescisão, call for collection code "650".
            if (fechamento.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) ||
                    fechamento.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
                // A code other than "650" asks for confirmation. A reply code of 1 aborts before
                // any file is chosen or written.
                if (!vo.getCodigoRecolhimento().getCodigo().equals("650")) {
                    int ret = DialogsHelper.showQuestion("Para folhas complementares o codigo de Recolhimento deve ser 650. Deseja Continuar?");
                    if (ret == 1) {
                        return;
                    }
                }
            }

            // Builds the parameters before the file dialog, so a missing abertura fails here
            // without any file being touched.
            HashMap parametros = buscarDados(vo);
            parametros.put("vo", currentObject);


            // Proposes a file name built by the file utility from "SEFIP" and "RE", and lets the
            // user choose the directory and name. A null result means the dialog was cancelled.
            File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("SEFIP", "RE"));
            if (arquivo == null) {
                DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
                return;
            }
            // An existing file is deleted and recreated empty, so the generator always writes into
            // a fresh file and nothing from an earlier run is left behind.
            if (arquivo.exists()) {
                arquivo.delete();
                arquivo.createNewFile();
            }

            // The first two tests guard against a null possuiTomadorServico, and an unset
            // tomadorResponsavelObra counts as 0. The later getter is called with equals directly,
            // so a null flag there throws NullPointerException.
            if (StaticObjects.getEmpresaRh().getPossuiTomadorServico() != null && StaticObjects.getEmpresaRh().getPossuiTomadorServico().equals((short) 1) && (StaticObjects.getEmpresaRh().getTomadorResponsavelObra() == null || StaticObjects.getEmpresaRh().getTomadorResponsavelObra().equals((short) 0))) {
                // Branch order matters: tomador with tomadorResponsavelObra 0, then tomador with
                // responsavel obra 1, then folha por grupo de empresa, else the plain generator. A
                // company with tomador set to 1 but responsavel obra set to another value falls
                // through to the grupo/plain tests.
                new SefipComTomadorUtilities().gerarArquivoSefipComTomadores(parametros, arquivo);
            } else if (Short.valueOf((short) 1).equals(StaticObjects.getEmpresaRh().getPossuiTomadorServico()) && Short.valueOf((short) 1).equals(StaticObjects.getEmpresaRh().getTomadorResponsavelObra())) {
                // Reached only when both possuiTomadorServico and tomadorResponsavelObra equal 1.
                // Short.valueOf(...).equals tolerates null flags here.
                new SefipTomadorResponsavelObra().gerarArquivoSefipComTomadoresReposanvelObra(parametros, arquivo);
            } else if (StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa().equals((short) 1)) {
                // Used when no tomador branch applies and the company builds its payroll per
                // company group. Every other company falls to the plain generator below.
                new SefipPorGrupoEmpresaUtilities().gerarArquivoSefipSemTomadores(parametros, arquivo);
            } else {
                new SefipUtilities().gerarArquivoSefipSemTomadores(parametros, arquivo);
            }
        } catch (IOException ex) {
            // Both I/O and service failures are logged with their stack trace and shown to the
            // user. A partly written file is left in place.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Turns the address-change flag into the file letter: 1 gives "S" and any other value gives
     * "N".
     */
    private String getMudancaoEndereco(Short mudancaEndereco) {
        if (mudancaEndereco.equals((short) 1)) {
            return "S";
        } else {
            return "N";
        }
    }

    /**
     * Converts CNAE codes to file letters: 1 gives "S", 3 gives "N", 2 gives "A" and 4 gives "P".
     * For example, NÃO - PREPONDERANTE is stored as 4 and sent as "P".
     */
    private String getAlteracaoCnae(Short mudancaCnae) {
        if (mudancaCnae.equals((short) 1)) {
            return "S";
        } else if (mudancaCnae.equals((short) 3)) {
            return "N";
        } else if (mudancaCnae.equals((short) 2)) {
            return "A";
        } else if (mudancaCnae.equals((short) 4)) {
            return "P";
        }
        return "null";
    }

    @Override
    public void newAction() throws ExceptionService {
        // Looks up the last GPS record of the logged-in company first. The base new action runs
        // only when no earlier record exists. Otherwise the five combos are given that record's
        // selections and nothing else on the screen is changed.
        GeracaoArquivoGps gps = getGpsAnterior();
        if (gps == null) {
            super.newAction();
        } else {
            // These selections need the combo models that afterShow loads, so this prefill depends
            // on afterShow having run.
            cmbCodigoRecohimentoGPS.setSelectedItem(gps.getCodigoRecolhimento());
            cmbModalidadeArquivo.setSelectedItem(gps.getModalidadeGps());
            cmbParcelamentoGPS.setSelectedItem(gps.getParcelamentoGps());
            cmbTipoRecolhimentoPrevidencia.setSelectedItem(gps.getTipoRecolhimentoPrevidencia());
            cmbIndicadorFGTS.setSelectedItem(gps.getIndicadorRecolhimentoFgts());
        }
    }

    private GeracaoArquivoGps getGpsAnterior() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        //Seta a empresa logada na requisição para buscar a última GPS gerada por ela
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // Runs the service method "findLastFileGps" with the company from the request. The result
        // is cast to GeracaoArquivoGps, and null means no earlier record.
        return (GeracaoArquivoGps) CoreServiceFactory.getServiceGeracaoArquivoGps().execute(request, "findLastFileGps");
    }

}
