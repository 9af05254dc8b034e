/*
 * Edits one DAPI/DMA generation record and writes a declaration text file from it, choosing
 * between two file layouts by the state code of the logged company. The constructor keeps only the
 * tab for that layout, and afterShow fills the collection-regime combo from the database.
 * currentObjectToScreen and screenToCurrentObject move data between the form and a GeracaoDapi
 * object: each yes/no or either/or choice is a pair of radio buttons stored as a Short flag.
 * isValidBeforeSave checks the rebuilt object. processOption then runs gerarArquivo, which checks
 * preconditions, optionally confirms pending fiscal documents, and calls the DAPI service in a
 * wait thread to write the chosen file.
 */
package mentor.gui.frame.fiscal.geracaodapi;

import com.touchcomp.basementor.model.vo.DapiRegimeRecolhimento;
import com.touchcomp.basementor.model.vo.DapiRessarcimentoST;
import com.touchcomp.basementor.model.vo.GeracaoDapi;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCNPJTextField;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Form panel whose record lives in the inherited currentObject field. It implements
 * OptionMenuClass so the menu can offer a single "Gerar Arquivo" action, which processOption
 * routes to gerarArquivo.
 */
public class GeracaoDapiFrame extends BasePanel implements OptionMenuClass {

    /**
     * No screen field shows this value. currentObjectToScreen stores it here and
     * screenToCurrentObject copies it into the new object it builds, so a save keeps the last
     * value read from a loaded record.
     */
    private Timestamp dataAtualizacao;
    /**
     * One static logger for the class, used by the catch blocks of afterShow, gerarArquivo,
     * calcularOutrosValores and validarDocumentosStatusFinal.
     */
    private static final TLogger logger = TLogger.get(GeracaoDapiFrame.class);

    /**
     * Creates new form GeracaoDapiFrame
     */
    public GeracaoDapiFrame() {
        // Must come first: the next lines use pnlRessarcimentoST and tabbedPane, and both are only
        // created inside initComponents.
        initComponents();
        // Hands this frame to the nested reimbursement panel once it exists, so that panel can
        // reach its owner.
        pnlRessarcimentoST.setGeracaoDapiFrame(this);
        // Walks from the logged company to its state code. A null link anywhere in that chain
        // throws during construction. gerarArquivo repeats the same test, so the tab left here
        // always matches the file that gets generated: with "BA" only the DMA tab remains and
        // gerarDMA runs; with any other code only the DAPI tab remains and gerarDapi runs.
        if (StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().equals("BA")) {
            // Removes the DAPI tab. Its components still exist, and screenToCurrentObject still
            // reads and saves their values.
            tabbedPane.remove(pnlDapi);
        } else {
            // Removes the DMA tab. Its date and check boxes are still read and saved by
            // screenToCurrentObject.
            tabbedPane.remove(pnlDMA);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component first, then lays them out. The DAPI options go on pnlDapi, the
        // DMA fields on pnlDMA, and both panels become tabs of tabbedPane. The period header and
        // the standard header are added to the outer panel last. Both tabs are added here, and the
        // constructor removes one afterwards.
        btnGroupModeloDapi = new ContatoButtonGroup();
        btnGroupSubstituicao = new ContatoButtonGroup();
        btnGroupFundese = new ContatoButtonGroup();
        btnGroupMovimento = new ContatoButtonGroup();
        btnGroupRegimeEspecial = new ContatoButtonGroup();
        btnGroupMovimentoCafe = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        contatoButtonGroup6 = new ContatoButtonGroup();
        contatoCNPJTextField1 = new ContatoCNPJTextField();
        tabbedPane = new ContatoTabbedPane();
        pnlDapi = new ContatoPanel();
        cmbRegimeRecolhimento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlNaturOperacao4 = new ContatoPanel();
        rdbDapiMovimentoSim = new ContatoRadioButton();
        rdbDapiMovimentoNao = new ContatoRadioButton();
        pnlNaturOperacao5 = new ContatoPanel();
        rdbFundeseSim = new ContatoRadioButton();
        rdbFundeseNao = new ContatoRadioButton();
        pnlNaturOperacao3 = new ContatoPanel();
        rdbRegimeEspecialSim = new ContatoRadioButton();
        rdbRegimeEspecialNao = new ContatoRadioButton();
        pnlNaturOperacao2 = new ContatoPanel();
        rdbDapiSubstituicaoSim = new ContatoRadioButton();
        rdbDapiSubstituicaoNao = new ContatoRadioButton();
        lblDataLimitePagamento = new ContatoLabel();
        txtDataLimitePagamento = new ContatoDateTextField();
        pnlNaturOperacao7 = new ContatoPanel();
        rdbMovimentoCafeSim = new ContatoRadioButton();
        rdbMovimentoCafeNao = new ContatoRadioButton();
        pnlTermoAceite = new ContatoPanel();
        rdbTermoAceiteSim = new ContatoRadioButton();
        rdbTermoAceiteNao = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtSaldoEsporte = new ContatoDoubleTextField();
        txtSaldoCultura = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        pnlNaturOperacao6 = new ContatoPanel();
        rdbOutrosCreditos = new ContatoRadioButton();
        rdbOutrosCreditosDifal = new ContatoRadioButton();
        pnlNaturOperacao8 = new ContatoPanel();
        rdbOutrosDebitos = new ContatoRadioButton();
        rdbOutrosDebitosDifal = new ContatoRadioButton();
        pnlNaturOperacao9 = new ContatoPanel();
        rdbAjusteCreditoLinha89 = new ContatoRadioButton();
        rdbAjusteCreditoLinha90 = new ContatoRadioButton();
        pnlNaturOperacao10 = new ContatoPanel();
        rdbAjusteDebitoLinha94 = new ContatoRadioButton();
        rdbAjusteDebitoLinha95 = new ContatoRadioButton();
        chcSomarValorIcmsSubApur = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlRessarcimentoST = new DapiRessarcimentoSTFrame();
        btnCalcularOutrosValores = new ContatoButton();
        pnlNaturOperacao11 = new ContatoPanel();
        rdbOutrosCreditosLinha67 = new ContatoRadioButton();
        rdbOutrosCreditosLinha71 = new ContatoRadioButton();
        pnlDMA = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        chkArquvoRetificacao = new ContatoCheckBox();
        chkDeclaracaoBaixa = new ContatoCheckBox();
        txtDataFechamentoBalanco = new ContatoDateTextField();
        chkMotivoAlteracao = new ContatoCheckBox();
        pnlHeader = new ContatoPanel();
        lblPeriodoInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodo = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        // The outer panel uses GridBagLayout. The header sits at row 2 and the tab pane at row 21,
        // so the header shows above the tabs. pnlCabecalho is added with default constraints at
        // the end.
        setLayout(new GridBagLayout());

        // Minimum and preferred size are both fixed at 450 by 20, so the combo keeps that width
        // even when its items are shorter.
        cmbRegimeRecolhimento.setMinimumSize(new Dimension(450, 20));
        cmbRegimeRecolhimento.setPreferredSize(new Dimension(450, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDapi.add(cmbRegimeRecolhimento, gridBagConstraints);

        contatoLabel3.setText("Regime de Recolhimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDapi.add(contatoLabel3, gridBagConstraints);

        // Each Sim/Não question is a small titled panel, 170 by 45, holding two radio buttons in
        // one button group. Membership in the group is what lets a single setSelected(true) call
        // clear the other button of the pair.
        pnlNaturOperacao4.setBorder(BorderFactory.createTitledBorder("DAPI com movimento"));
        pnlNaturOperacao4.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao4.setPreferredSize(new Dimension(170, 45));

        // btnGroupMovimento makes Sim and Não exclusive. getDapiComMovimento reads only the Sim
        // button, so "Não" and "nothing selected" both give 0.
        btnGroupMovimento.add(rdbDapiMovimentoSim);
        rdbDapiMovimentoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao4.add(rdbDapiMovimentoSim, gridBagConstraints);

        btnGroupMovimento.add(rdbDapiMovimentoNao);
        rdbDapiMovimentoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao4.add(rdbDapiMovimentoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao4, gridBagConstraints);

        // FUNDESE pair. getOptanteFundese stores 1 for Sim and 0 otherwise; newAction selects Não.
        pnlNaturOperacao5.setBorder(BorderFactory.createTitledBorder("Optante pelo FUNDESE"));
        pnlNaturOperacao5.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao5.setPreferredSize(new Dimension(170, 45));

        btnGroupFundese.add(rdbFundeseSim);
        rdbFundeseSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao5.add(rdbFundeseSim, gridBagConstraints);

        btnGroupFundese.add(rdbFundeseNao);
        rdbFundeseNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao5.add(rdbFundeseNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao5, gridBagConstraints);

        // Special-regime pair. When it is saved as 1, isValidBeforeSave also requires the payment
        // limit date.
        pnlNaturOperacao3.setBorder(BorderFactory.createTitledBorder("Regime Especial Fiscalização"));
        pnlNaturOperacao3.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao3.setPreferredSize(new Dimension(170, 45));

        btnGroupRegimeEspecial.add(rdbRegimeEspecialSim);
        rdbRegimeEspecialSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao3.add(rdbRegimeEspecialSim, gridBagConstraints);

        btnGroupRegimeEspecial.add(rdbRegimeEspecialNao);
        rdbRegimeEspecialNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao3.add(rdbRegimeEspecialNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao3, gridBagConstraints);

        // Substitution pair, grouped by btnGroupModeloDapi. Its value is stored in the tipoArquivo
        // property.
        pnlNaturOperacao2.setBorder(BorderFactory.createTitledBorder("DAPI para substituição?"));
        pnlNaturOperacao2.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao2.setPreferredSize(new Dimension(170, 45));

        btnGroupModeloDapi.add(rdbDapiSubstituicaoSim);
        rdbDapiSubstituicaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao2.add(rdbDapiSubstituicaoSim, gridBagConstraints);

        btnGroupModeloDapi.add(rdbDapiSubstituicaoNao);
        rdbDapiSubstituicaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao2.add(rdbDapiSubstituicaoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlNaturOperacao2, gridBagConstraints);

        // The payment limit date is saved every time, but it is only required when the
        // special-regime pair is Sim.
        lblDataLimitePagamento.setText("Data Limite Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblDataLimitePagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 makes this column take the spare width of contatoPanel1, so the option
        // panels stay packed on the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataLimitePagamento, gridBagConstraints);

        // Coffee-movement pair, saved through getmMovimentoCafe as 1 for Sim and 0 otherwise.
        pnlNaturOperacao7.setBorder(BorderFactory.createTitledBorder("Movimentação Cafe?"));
        pnlNaturOperacao7.setMinimumSize(new Dimension(170, 45));
        pnlNaturOperacao7.setPreferredSize(new Dimension(170, 45));

        btnGroupMovimentoCafe.add(rdbMovimentoCafeSim);
        rdbMovimentoCafeSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao7.add(rdbMovimentoCafeSim, gridBagConstraints);

        btnGroupMovimentoCafe.add(rdbMovimentoCafeNao);
        rdbMovimentoCafeNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao7.add(rdbMovimentoCafeNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(pnlNaturOperacao7, gridBagConstraints);

        // Acceptance-term pair, grouped by contatoButtonGroup3. Its setter treats null as Não.
        pnlTermoAceite.setBorder(BorderFactory.createTitledBorder("Termo de Aceite"));
        pnlTermoAceite.setMinimumSize(new Dimension(170, 45));
        pnlTermoAceite.setPreferredSize(new Dimension(170, 45));

        contatoButtonGroup3.add(rdbTermoAceiteSim);
        rdbTermoAceiteSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTermoAceite.add(rdbTermoAceiteSim, gridBagConstraints);

        contatoButtonGroup3.add(rdbTermoAceiteNao);
        rdbTermoAceiteNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTermoAceite.add(rdbTermoAceiteNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(pnlTermoAceite, gridBagConstraints);

        // contatoPanel1 holds all the Sim/Não panels. It spans 14 columns and fills horizontally,
        // below the regime combo at row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlDapi.add(contatoPanel1, gridBagConstraints);

        // The labels and fields are added in crossed order. "Cultura" in column 0 sits above
        // txtSaldoCultura, also in column 0, and "Esporte" in column 1 sits above txtSaldoEsporte
        // in column 1.
        contatoLabel1.setText("Saldo Incent. Cultura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDapi.add(contatoLabel1, gridBagConstraints);

        // txtSaldoEsporte goes in column 1, under the "Saldo Incent. Esporte" label that is added
        // further down.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDapi.add(txtSaldoEsporte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDapi.add(txtSaldoCultura, gridBagConstraints);

        contatoLabel2.setText("Saldo Incent. Esporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDapi.add(contatoLabel2, gridBagConstraints);

        pnlNaturOperacao6.setBorder(BorderFactory.createTitledBorder("Linha 71 - Outros Créditos"));
        pnlNaturOperacao6.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao6.setPreferredSize(new Dimension(320, 80));

        contatoButtonGroup1.add(rdbOutrosCreditos);
        rdbOutrosCreditos.setText("Linha 71 - Outros ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao6.add(rdbOutrosCreditos, gridBagConstraints);

        contatoButtonGroup1.add(rdbOutrosCreditosDifal);
        rdbOutrosCreditosDifal.setText("Linha 71.1 - Crédito Difal Origem (EC 87/2015)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao6.add(rdbOutrosCreditosDifal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        pnlDapi.add(pnlNaturOperacao6, gridBagConstraints);

        pnlNaturOperacao8.setBorder(BorderFactory.createTitledBorder("Linha 74 - Outros Débitos"));
        pnlNaturOperacao8.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao8.setPreferredSize(new Dimension(320, 80));

        contatoButtonGroup2.add(rdbOutrosDebitos);
        rdbOutrosDebitos.setText("Linha 74 - Outros ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao8.add(rdbOutrosDebitos, gridBagConstraints);

        contatoButtonGroup2.add(rdbOutrosDebitosDifal);
        rdbOutrosDebitosDifal.setText("Linha 74.1 - Débito Difal Origem (EC 87/2015)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao8.add(rdbOutrosDebitosDifal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        pnlDapi.add(pnlNaturOperacao8, gridBagConstraints);

        pnlNaturOperacao9.setBorder(BorderFactory.createTitledBorder("Apuração ICMS - Valor Ajustes Créditos"));
        pnlNaturOperacao9.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao9.setPreferredSize(new Dimension(320, 80));

        contatoButtonGroup4.add(rdbAjusteCreditoLinha89);
        rdbAjusteCreditoLinha89.setText("Exibir valor na Linha 89 - Outros Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao9.add(rdbAjusteCreditoLinha89, gridBagConstraints);

        contatoButtonGroup4.add(rdbAjusteCreditoLinha90);
        rdbAjusteCreditoLinha90.setText("Exibir Valor na Linha 90 - Estorno de Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao9.add(rdbAjusteCreditoLinha90, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        pnlDapi.add(pnlNaturOperacao9, gridBagConstraints);

        pnlNaturOperacao10.setBorder(BorderFactory.createTitledBorder("Apuração ICMS - Valor Ajustes Débitos"));
        pnlNaturOperacao10.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao10.setPreferredSize(new Dimension(320, 80));

        contatoButtonGroup5.add(rdbAjusteDebitoLinha94);
        rdbAjusteDebitoLinha94.setText("Exibir valor na Liinha 94 - Outros Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao10.add(rdbAjusteDebitoLinha94, gridBagConstraints);

        contatoButtonGroup5.add(rdbAjusteDebitoLinha95);
        rdbAjusteDebitoLinha95.setText("Exibir Valor na Linha 95 - Estorno de Créditos");
        // The listener calls a handler whose body is empty. The selection has no immediate effect
        // and is read only through getLinhaAjusteDebito when the form is saved.
        rdbAjusteDebitoLinha95.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAjusteDebitoLinha95ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaturOperacao10.add(rdbAjusteDebitoLinha95, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        pnlDapi.add(pnlNaturOperacao10, gridBagConstraints);

        // Stored as the somarIcmsRecolherSubApuracao flag through the check box's selected flag.
        chcSomarValorIcmsSubApur.setText("Somar o Valor Icms Recolher das Sub-Apurações no Valor do Recolhimento (Campo 104.1)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDapi.add(chcSomarValorIcmsSubApur, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDapi.add(contatoTabbedPane1, gridBagConstraints);

        // contatoPanel2 wraps the reimbursement list panel. calcularOutrosValores replaces that
        // list, and screenToCurrentObject reads it back.
        contatoPanel2.add(pnlRessarcimentoST, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDapi.add(contatoPanel2, gridBagConstraints);

        // Button that triggers calcularOutrosValores. It uses the period typed in the header, not
        // the saved record.
        btnCalcularOutrosValores.setText("Calcular Outros Valores");
        btnCalcularOutrosValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularOutrosValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlDapi.add(btnCalcularOutrosValores, gridBagConstraints);

        pnlNaturOperacao11.setBorder(BorderFactory.createTitledBorder("Outros Créditos da Apuração de ICMS"));
        pnlNaturOperacao11.setMinimumSize(new Dimension(320, 80));
        pnlNaturOperacao11.setPreferredSize(new Dimension(320, 80));

        contatoButtonGroup6.add(rdbOutrosCreditosLinha67);
        rdbOutrosCreditosLinha67.setText("Linha 67 - Crédito Presumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao11.add(rdbOutrosCreditosLinha67, gridBagConstraints);

        contatoButtonGroup6.add(rdbOutrosCreditosLinha71);
        rdbOutrosCreditosLinha71.setText("Linha 71 - Outros Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturOperacao11.add(rdbOutrosCreditosLinha71, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 3, 0);
        pnlDapi.add(pnlNaturOperacao11, gridBagConstraints);

        tabbedPane.addTab("DAPI", pnlDapi);

        // The DMA tab holds a balance-closing date and three flags. All four are saved whichever
        // tab is visible.
        contatoLabel4.setText("Data Fechamento Balanço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDMA.add(contatoLabel4, gridBagConstraints);

        chkArquvoRetificacao.setText("Arquivo de Retificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDMA.add(chkArquvoRetificacao, gridBagConstraints);

        chkDeclaracaoBaixa.setText("Declaração por motivo de Baixa da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDMA.add(chkDeclaracaoBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDMA.add(txtDataFechamentoBalanco, gridBagConstraints);

        chkMotivoAlteracao.setText("Declaração por motivo de alteração de condição da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDMA.add(chkMotivoAlteracao, gridBagConstraints);

        tabbedPane.addTab("DMA", pnlDMA);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane fills both directions with weight 1.0, so it takes all the extra space of
        // the outer panel.
        add(tabbedPane, gridBagConstraints);

        // The period dates are required by isValidBeforeSave. calcularOutrosValores also reads
        // them directly from these fields.
        pnlHeader.setBorder(BorderFactory.createTitledBorder("Período"));

        lblPeriodoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataInicial, gridBagConstraints);

        lblPeriodo.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        add(pnlCabecalho, new GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    private void rdbAjusteDebitoLinha95ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAjusteDebitoLinha95ActionPerformed
    }//GEN-LAST:event_rdbAjusteDebitoLinha95ActionPerformed

    private void btnCalcularOutrosValoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularOutrosValoresActionPerformed
        // Runs synchronously on the event thread, so the form waits until the service call inside
        // calcularOutrosValores returns.
        calcularOutrosValores();
    }//GEN-LAST:event_btnCalcularOutrosValoresActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no record loaded nothing is copied, and the fields keep whatever they showed
        // before.
        if (currentObject != null) {
            GeracaoDapi vo = (GeracaoDapi) currentObject;
            // Only a present identifier is pushed to the header, so a null identifier leaves the
            // header's previous value in place.
            if (vo.getIdentificador() != null) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataLimitePagamento.setCurrentDate(vo.getDataPagamento());
            // Kept in a field because no component shows it; screenToCurrentObject writes it back.
            dataAtualizacao = vo.getDataAtualizacao();
            cmbRegimeRecolhimento.setSelectedItem(vo.getRegimeRecolhimento());
            // These setters call equals on the stored Short without a null check. A loaded record
            // therefore needs tipoArquivo, dapiMovimento, regimeEspecialFiscalizacao,
            // optanteFundese and movimentoCafe to be non-null, or a NullPointerException is
            // thrown.
            setDapiSibustituto(vo);
            setDapiComMovimento(vo);
            setRegimeEspecialFiscalizacao(vo);
            setOptanteFundese(vo);
            setMovimentoCafe(vo);
            txtSaldoCultura.setDouble(vo.getSaldoIncentivoCultura());
            txtSaldoEsporte.setDouble(vo.getSaldoIncentivoEsporte());
            // These four setters accept null and fall back to the default radio button. The two
            // adjustment-line setters that follow do not accept null.
            setLinhaOutrosCreditos(vo);
            setOutrosCreditosLinha71(vo);
            setOutrosDebitosLinha74(vo);
            setTermoAceite(vo);
            setLinhaAjusteDebito(vo);
            setLinhaAjusteCredito(vo);
            chcSomarValorIcmsSubApur.setSelectedFlag(vo.getSomarIcmsRecolherSubApuracao());
            // Loads the reimbursement rows into the nested panel, then moves it to the first row
            // so one is shown.
            pnlRessarcimentoST.setList(vo.getRessarcimentoST());
            pnlRessarcimentoST.first();
            txtDataFechamentoBalanco.setCurrentDate(vo.getDataFechamentoBalanco());
            chkArquvoRetificacao.setSelectedFlag(vo.getArquivoRetificacao());
            chkDeclaracaoBaixa.setSelectedFlag(vo.getDeclaracaoBaixaEmpresa());
            chkMotivoAlteracao.setSelectedFlag(vo.getDeclaracaoMotivoAlteracao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of changing the current one. Any property of
        // the earlier object that is not copied below is not carried into the new one.
        GeracaoDapi vo = new GeracaoDapi();
        // Copied only when the header has an identifier, so a record with no identifier is saved
        // without one.
        if (pnlCabecalho.getIdentificador() != null) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Restores the timestamp stored by currentObjectToScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataPagamento(txtDataLimitePagamento.getCurrentDate());
        vo.setRegimeRecolhimento((DapiRegimeRecolhimento) cmbRegimeRecolhimento.getSelectedItem());
        // The getters below never return null. An unselected pair is saved as 0, except the two
        // adjustment-line pairs, which save 1 unless their first option is chosen.
        vo.setTipoArquivo(getDapiSubstituto());
        vo.setDapiMovimento(getDapiComMovimento());
        vo.setOptanteFundese(getOptanteFundese());
        vo.setRegimeEspecialFiscalizacao(getRegimeEspecialFiscalizacao());
        vo.setMovimentoCafe(getmMovimentoCafe());
        vo.setSaldoIncentivoCultura(txtSaldoCultura.getDouble());
        vo.setSaldoIncentivoEsporte(txtSaldoEsporte.getDouble());
        vo.setLinhaOutrosCreditos(getLinhaOutrosCreditos());
        vo.setOutrosCreditosLinha71(getOutrosCreditosLinha71());
        vo.setOutrosDebitosLinha74(getOutrosDebitosLinha74());
        vo.setTermoAceite(getTermoAceite());
        vo.setLinhaAjusteCredito(getLinhaAjusteCredito());
        vo.setLinhaAjusteDebito(getLinhaAjusteDebito());
        vo.setSomarIcmsRecolherSubApuracao(chcSomarValorIcmsSubApur.isSelectedFlag());
        // Takes the panel's current list of rows. The loop then points each row back at this new
        // object, so the children refer to the parent that is about to be saved and not to the
        // object that was replaced.
        vo.setRessarcimentoST(pnlRessarcimentoST.getList());
        vo.getRessarcimentoST().forEach((item) -> {
            item.setGeracaoDapi(vo);
        });
        vo.setDataFechamentoBalanco(txtDataFechamentoBalanco.getCurrentDate());
        vo.setArquivoRetificacao(chkArquvoRetificacao.isSelectedFlag());
        vo.setDeclaracaoBaixaEmpresa(chkDeclaracaoBaixa.isSelectedFlag());
        vo.setDeclaracaoMotivoAlteracao(chkMotivoAlteracao.isSelectedFlag());
        // Replaces the inherited record, which isValidBeforeSave and gerarArquivo then read.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO for GeracaoDapi records, from the shared DAO factory.
        return CoreDAOFactory.getInstance().getDAOGeracaoDapi();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor on the first period date when the form opens.
        txtDataInicial.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Reloads every collection regime each time the form is shown, so the combo reflects
            // the database at that moment.
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODapiRegimeRecolhimento());
            // A null or empty result is turned into an ExceptionService. The catch below logs it
            // and shows the message, and the method returns normally, so the combo keeps its
            // previous model.
            if (c == null || c.isEmpty()) {
                throw new ExceptionService("Erro ao buscar Regime de recolhimento.");
            }
            // A DefaultComboBoxModel built from a non-empty array starts with its first element
            // selected, so a new record has a regime unless the user changes it.
            cmbRegimeRecolhimento.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sim gives 1. Não, or nothing selected, gives 0, so the result is never null.
     */
    private Short getDapiSubstituto() {
        if (rdbDapiSubstituicaoSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Same encoding: 1 when "with movement" is Sim, otherwise 0. newAction selects Sim, so a new
     * record saves 1.
     */
    private Short getDapiComMovimento() {
        if (rdbDapiMovimentoSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * 1 when the special regime is Sim, otherwise 0. A value of 1 makes the payment date required
     * in isValidBeforeSave.
     */
    private Short getRegimeEspecialFiscalizacao() {
        if (rdbRegimeEspecialSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * 1 when FUNDESE is Sim, otherwise 0.
     */
    private Short getOptanteFundese() {
        if (rdbFundeseSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    private void setDapiSibustituto(GeracaoDapi vo) {
        // Only the value 1 selects Sim. Any other stored value, for example 0 or 2, selects Não,
        // and a null value throws because equals is called on it.
        if (vo.getTipoArquivo().equals((short) 1)) {
            rdbDapiSubstituicaoSim.setSelected(true);
        } else {
            rdbDapiSubstituicaoNao.setSelected(true);
        }
    }

    private void setDapiComMovimento(GeracaoDapi vo) {
        // 1 selects "with movement" Sim and any other value selects Não. The value must not be
        // null.
        if (vo.getDapiMovimento().equals((short) 1)) {
            rdbDapiMovimentoSim.setSelected(true);
        } else {
            rdbDapiMovimentoNao.setSelected(true);
        }
    }

    private void setOptanteFundese(GeracaoDapi vo) {
        // 1 selects FUNDESE Sim and any other value selects Não. The value must not be null.
        if (vo.getOptanteFundese().equals((short) 1)) {
            rdbFundeseSim.setSelected(true);
        } else {
            rdbFundeseNao.setSelected(true);
        }
    }

    private void setRegimeEspecialFiscalizacao(GeracaoDapi vo) {
        // 1 selects special regime Sim and any other value selects Não. The value must not be
        // null.
        if (vo.getRegimeEspecialFiscalizacao().equals((short) 1)) {
            rdbRegimeEspecialSim.setSelected(true);
        } else {
            rdbRegimeEspecialNao.setSelected(true);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads the object that screenToCurrentObject last built, so it checks the screen only
        // after that rebuild has run.
        GeracaoDapi vo = (GeracaoDapi) currentObject;
        // Each check stops at the first failure: it shows one message, moves focus to the related
        // component and returns false. For example, a missing final date reports only that date,
        // even if the regime is also missing.
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data Inicial.");
            txtDataInicial.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data Final.");
            txtDataFinal.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getRegimeRecolhimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Regime de Recolhimento.");
            cmbRegimeRecolhimento.requestFocus();
            return retValue;
        }
        // The flags checked from here on are filled by getters that return 0 or 1, so for an
        // object built from the screen they are never null.
        retValue = TextValidation.validateRequired(vo.getOptanteFundese());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, marque a informação de Optante pela Fundese.");
            rdbFundeseNao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Arquivo ");
            rdbDapiSubstituicaoSim.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getMovimentoCafe());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se houve Movimento de Café");
            rdbMovimentoCafeNao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDapiMovimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se o Arquivo terá Movimentos.");
            rdbDapiMovimentoSim.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getRegimeEspecialFiscalizacao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe se houve Regime Especial de Fiscalização.");
            rdbRegimeEspecialNao.requestFocus();
            return retValue;
        }
        // The payment date is needed only in this case. For example, regime especial saved as 1
        // with an empty limit date fails here, while 0 with an empty date passes.
        if ((vo.getRegimeEspecialFiscalizacao().equals((short) 1))) {
            retValue = TextValidation.validateRequired(vo.getDataPagamento());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe a data de pagamento.");
                txtDataLimitePagamento.requestFocus();
                return retValue;
            }
        }
        // An empty or null reimbursement list skips the nested check. Otherwise the nested panel
        // decides, and shows its own messages.
        if (vo.getRessarcimentoST() != null && (!vo.getRessarcimentoST().isEmpty())) {
            retValue = pnlRessarcimentoST.isValidBeforeSave();
            if (!retValue) {
                return retValue;
            }
        }
        return retValue;
    }

    /**
     * 1 when coffee movement is Sim, otherwise 0.
     */
    private Short getmMovimentoCafe() {
        if (rdbMovimentoCafeSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    private void setMovimentoCafe(GeracaoDapi vo) {
        // 1 selects coffee Sim and any other value selects Não. The value must not be null.
        if (vo.getMovimentoCafe().equals((short) 1)) {
            rdbMovimentoCafeSim.setSelected(true);
        } else {
            rdbMovimentoCafeNao.setSelected(true);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        rdbFundeseNao.setSelected(true);
        rdbDapiMovimentoSim.setSelected(true);
        rdbMovimentoCafeNao.setSelected(true);
        rdbDapiSubstituicaoNao.setSelected(true);
        rdbRegimeEspecialNao.setSelected(true);
        rdbOutrosCreditos.setSelected(true);
        rdbOutrosDebitos.setSelected(true);
        rdbTermoAceiteNao.setSelected(true);
        rdbAjusteCreditoLinha90.setSelected(true);
        rdbAjusteDebitoLinha95.setSelected(true);
        rdbOutrosCreditosLinha71.setSelected(true);
    }

    @Override
    public List getOptions() {
        // Offers a single menu option, with id 1.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // The option passed in is not examined, because only one option is offered.
        gerarArquivo();
    }

    private void gerarArquivo() {
        // Works on the object last loaded or rebuilt, not directly on the screen, so edits made
        // after that are not included.
        final GeracaoDapi vo = (GeracaoDapi) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, pesquise um Registro.");
            return;
        } else if (vo.getEmpresa().getEmpresaDados().getCnae() == null) {
            DialogsHelper.showError("Primeiro, informe o CNAE no cadastro da Empresa");
            return;
        }
        // False means the Sped service found documents not yet in a final status. If that lookup
        // itself fails, validarDocumentosStatusFinal returns true and no question is asked.
        if (!validarDocumentosStatusFinal(vo)) {
            int op = DialogsHelper.showQuestion("Existe documentos fiscais com status pendente. Gere o relatório de Status de documentos fiscais para avaliação. Deseja continuar mesmo assim?");
            // Any answer other than Yes, including closing the dialog, cancels the generation.
            if (op != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // Runs in a wait thread. vo is final so the anonymous class can capture it.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Same state test as the constructor: any code other than "BA" writes the DAPI
                    // file, and "BA" writes the DMA file.
                    if (!StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().equals("BA")) {
                        gerarDapi(vo);
                    } else {
                        gerarDMA(vo);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Gerar Arquivo: " + ex.getMessage());
                } catch (IOException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Gerar Arquivo: " + ex.getMessage());
                }
            }
        };
        // The text is shown while the generation runs.
        ThreadExecuteWithWait.execute(e, "Criando Arquivo para Importação...!");
    }

    /**
     * 1 when the Difal credit option is selected. The plain option, or no selection, gives 0.
     */
    private Short getOutrosCreditosLinha71() {
        if (rdbOutrosCreditosDifal.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * 1 when the Difal debit option is selected, otherwise 0.
     */
    private Short getOutrosDebitosLinha74() {
        if (rdbOutrosDebitosDifal.isSelected()) {
            return 1;
        }
        return 0;
    }

    private void setOutrosCreditosLinha71(GeracaoDapi vo) {
        if (vo.getOutrosCreditosLinha71() != null && vo.getOutrosCreditosLinha71().equals((short) 1)) {
            rdbOutrosCreditosDifal.setSelected(true);
        } else {
            rdbOutrosCreditos.setSelected(true);
        }
    }

    private void setOutrosDebitosLinha74(GeracaoDapi vo) {
        if (vo.getOutrosDebitosLinha74() != null && vo.getOutrosDebitosLinha74().equals((short) 1)) {
            rdbOutrosDebitosDifal.setSelected(true);
        } else {
            rdbOutrosDebitos.setSelected(true);
        }
    }

    private void setTermoAceite(GeracaoDapi vo) {
        // Null or any value other than 1 selects Não.
        if (vo.getTermoAceite() != null && vo.getTermoAceite().equals((short) 1)) {
            rdbTermoAceiteSim.setSelected(true);
        } else {
            rdbTermoAceiteNao.setSelected(true);
        }
    }

    /**
     * 1 for Sim and 0 otherwise.
     */
    private Short getTermoAceite() {
        if (rdbTermoAceiteSim.isSelected()) {
            return 1;
        }
        return 0;
    }

    private void setLinhaAjusteCredito(GeracaoDapi vo) {
        if (vo.getLinhaAjusteCredito().equals((short) 0)) {
            rdbAjusteCreditoLinha89.setSelected(true);
        } else {
            rdbAjusteCreditoLinha90.setSelected(true);
        }
    }

    private Short getLinhaAjusteCredito() {
        if (rdbAjusteCreditoLinha89.isSelected()) {
            return 0;
        }
        return 1;
    }

    private void setLinhaAjusteDebito(GeracaoDapi vo) {
        if (vo.getLinhaAjusteDebito().equals((short) 0)) {
            rdbAjusteDebitoLinha94.setSelected(true);
        } else {
            rdbAjusteDebitoLinha95.setSelected(true);
        }
    }

    private Short getLinhaAjusteDebito() {
        if (rdbAjusteDebitoLinha94.isSelected()) {
            return 0;
        }
        return 1;
    }

    private void calcularOutrosValores() {
        try {
            // Both period dates are read from the screen and must be filled; otherwise nothing is
            // requested.
            if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro, informe a data inicial e data final!");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            // The query uses the logged company, not the company in the header.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            // The service returns an untyped result that is cast to a list of reimbursement rows.
            // The attribute names and the operation name must match what the service expects.
            List<DapiRessarcimentoST> lista = (List) ServiceFactory.getServiceGeracaoDAPI().execute(request, "calcularRegistrosLinha70");
            if (lista != null && !lista.isEmpty()) {
                // A non-empty result replaces the panel's whole list, discarding rows typed
                // before. The panel then shows the first row.
                pnlRessarcimentoST.setList(lista);
                pnlRessarcimentoST.first();
            } else {
                // A null or empty result leaves the current rows untouched and only informs the
                // user.
                DialogsHelper.showInfo("Nenhum registro do tipo 70 encontrado dentro do período!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Short getLinhaOutrosCreditos() {
        if (rdbOutrosCreditosLinha67.isSelected()) {
            return 1;
        }
        return 0;
    }

    private void setLinhaOutrosCreditos(GeracaoDapi vo) {
        if (vo.getLinhaOutrosCreditos() != null && vo.getLinhaOutrosCreditos().equals((short) 1)) {
            rdbOutrosCreditosLinha67.setSelected(true);
        } else {
            rdbOutrosCreditosLinha71.setSelected(true);
        }
    }

    private void gerarDapi(GeracaoDapi vo) throws ExceptionService, IOException {
        // Suggested name: "DAPI_", the company CNPJ, "_", then the initial date as a two-digit
        // month and four-digit year joined by an underscore.
        StringBuilder sb = new StringBuilder();
        sb.append("DAPI_");
        sb.append(vo.getEmpresa().getPessoa().getComplemento().getCnpj());
        sb.append("_");
        sb.append(ToolDate.dateToStr(vo.getDataInicial(), "MM_yyyy"));
        // Asks the user for a location, offering the suggested name. The chosen file is passed
        // through getFileName with "txt" again before use.
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(sb.toString(), "txt"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        // A null file means no location came back from the chooser, and nothing is written.
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione um caminho para Armazenamento do Arquivo.");
            return;
        }
        // An existing file is deleted and recreated empty, so the service writes into an empty
        // file. A new path is not created here.
        if (f.exists()) {
            f.delete();
            f.createNewFile();
        }
        CoreRequestContext request = new CoreRequestContext();
        // The service reads the record, the target file and the accounting company under these
        // exact keys.
        request.setAttribute("geracaoDapi", vo);
        request.setAttribute("arquivo", f);
        request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // The success message below is shown only if this call returns without throwing.
        ServiceFactory.getServiceGeracaoDAPI().execute(request, "gerarArquivoImportacaoDapi");
        DialogsHelper.showInfo("Arquivo gerado com sucesso!");
    }

    private void gerarDMA(GeracaoDapi vo) throws ExceptionService, IOException {
        StringBuilder sb = new StringBuilder();
        // The DMA file always gets the same suggested base name, whatever the record or period.
        sb.append("adma");
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(sb.toString(), "txt"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        // No location means no file, and the method returns before any service call.
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione um caminho para Armazenamento do Arquivo.");
            return;
        }
        // Same reset of an existing file as in gerarDapi.
        if (f.exists()) {
            f.delete();
            f.createNewFile();
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoDapi", vo);
        request.setAttribute("arquivo", f);
        request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // Same request keys as gerarDapi, but the DMA operation is called.
        ServiceFactory.getServiceGeracaoDAPI().execute(request, "gerarArquivoDMA");
        DialogsHelper.showInfo("Arquivo gerado com sucesso!");
    }

    private boolean validarDocumentosStatusFinal(GeracaoDapi vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", vo.getDataInicial());
            r.setAttribute("dataFinal", vo.getDataFinal());
            r.setAttribute("empresa", vo.getEmpresa());
            // Asks the Sped service whether every fiscal document of the record's company in the
            // period has a final status.
            return (Boolean) ServiceFactory.getServiceSped().execute(r, "validarDocumentosFiscaisStatusFinal");
        } catch (ExceptionService ex) {
            // Only the message is logged, without the stack trace. Returning true then lets
            // generation continue without the pending-documents question.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os documentos fiscais para fazer a avaliação de pendentes!");
            return true;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCalcularOutrosValores;
    private ContatoButtonGroup btnGroupFundese;
    private ContatoButtonGroup btnGroupModeloDapi;
    private ContatoButtonGroup btnGroupMovimento;
    private ContatoButtonGroup btnGroupMovimentoCafe;
    private ContatoButtonGroup btnGroupRegimeEspecial;
    private ContatoButtonGroup btnGroupSubstituicao;
    private ContatoCheckBox chcSomarValorIcmsSubApur;
    private ContatoCheckBox chkArquvoRetificacao;
    private ContatoCheckBox chkDeclaracaoBaixa;
    private ContatoCheckBox chkMotivoAlteracao;
    /**
     * Its model is replaced by afterShow. It holds DapiRegimeRecolhimento objects, which
     * screenToCurrentObject casts back.
     */
    private ContatoComboBox cmbRegimeRecolhimento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoButtonGroup contatoButtonGroup6;
    private ContatoCNPJTextField contatoCNPJTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblDataLimitePagamento;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblPeriodoInicial;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * DMA tab. The constructor removes it unless the state code is "BA".
     */
    private ContatoPanel pnlDMA;
    /**
     * DAPI tab. The constructor removes it when the state code is "BA".
     */
    private ContatoPanel pnlDapi;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlNaturOperacao10;
    private ContatoPanel pnlNaturOperacao11;
    private ContatoPanel pnlNaturOperacao2;
    private ContatoPanel pnlNaturOperacao3;
    private ContatoPanel pnlNaturOperacao4;
    private ContatoPanel pnlNaturOperacao5;
    private ContatoPanel pnlNaturOperacao6;
    private ContatoPanel pnlNaturOperacao7;
    private ContatoPanel pnlNaturOperacao8;
    private ContatoPanel pnlNaturOperacao9;
    /**
     * Nested editor for the reimbursement rows. It is filled by currentObjectToScreen and
     * calcularOutrosValores, read by screenToCurrentObject, and checked by isValidBeforeSave.
     */
    private DapiRessarcimentoSTFrame pnlRessarcimentoST;
    private ContatoPanel pnlTermoAceite;
    private ContatoRadioButton rdbAjusteCreditoLinha89;
    private ContatoRadioButton rdbAjusteCreditoLinha90;
    private ContatoRadioButton rdbAjusteDebitoLinha94;
    private ContatoRadioButton rdbAjusteDebitoLinha95;
    private ContatoRadioButton rdbDapiMovimentoNao;
    private ContatoRadioButton rdbDapiMovimentoSim;
    private ContatoRadioButton rdbDapiSubstituicaoNao;
    private ContatoRadioButton rdbDapiSubstituicaoSim;
    private ContatoRadioButton rdbFundeseNao;
    private ContatoRadioButton rdbFundeseSim;
    private ContatoRadioButton rdbMovimentoCafeNao;
    private ContatoRadioButton rdbMovimentoCafeSim;
    private ContatoRadioButton rdbOutrosCreditos;
    private ContatoRadioButton rdbOutrosCreditosDifal;
    private ContatoRadioButton rdbOutrosCreditosLinha67;
    private ContatoRadioButton rdbOutrosCreditosLinha71;
    private ContatoRadioButton rdbOutrosDebitos;
    private ContatoRadioButton rdbOutrosDebitosDifal;
    private ContatoRadioButton rdbRegimeEspecialNao;
    private ContatoRadioButton rdbRegimeEspecialSim;
    private ContatoRadioButton rdbTermoAceiteNao;
    private ContatoRadioButton rdbTermoAceiteSim;
    /**
     * Holds the DAPI and DMA tabs. After construction it always has exactly one of them.
     */
    private ContatoTabbedPane tabbedPane;
    private ContatoDateTextField txtDataFechamentoBalanco;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Saved as dataPagamento. It is required only when the special regime is Sim.
     */
    private ContatoDateTextField txtDataLimitePagamento;
    private ContatoDoubleTextField txtSaldoCultura;
    private ContatoDoubleTextField txtSaldoEsporte;
    // End of variables declaration//GEN-END:variables
}
