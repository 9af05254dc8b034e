/*
 * Builds the Swing panel used to generate a SEFIP file and runs the generation from the values
 * entered on it. A click on the button wraps gerarArquivoSefip in a MentorRunnable. That method
 * checks the inputs in verificarDados, packs every field into a HashMap in buscarDados, asks where
 * to save the file, and passes the map and the file to one of three generators chosen from the
 * company's RH settings. The FechamentoPeriodo selected in the search panel is shared state.
 * Validation, the FGTS indicator and the payroll type all read the tipo de folha of the first
 * period opening of its INSS calculation. Most combo values become short codes by comparing the
 * combo's tooltip text with fixed label strings, so changing a label in initComponents also means
 * changing the matching literal comparison.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.utilities.geracaoarquivosrh.SefipComTomadorUtilities;
import mentor.utilities.geracaoarquivosrh.SefipTomadorResponsavelObra;
import mentor.utilities.geracaoarquivosrh.SefipUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The afterShow hook is left empty, so nothing is loaded when the panel appears; every value is
 * read only when the button is pressed.
 */
public class ArquivoSefipFrame extends JPanel implements AfterShow {

    public ArquivoSefipFrame() {
        // initComponents must run first, because the lines after it use pnlFechamento and the
        // radio buttons that it creates; before that call those fields are still null.
        initComponents();
        putClientProperty("ACCESS", -10);
        // The search panel is bound to the FechamentoPeriodo DAO, so its current object can be
        // cast to FechamentoPeriodo in verificarDados, buscarDados and the helpers.
        pnlFechamento.setBaseDAO(DAOFactory.getInstance().getDAOFechamentoPeriodo());
        // Both groups start on NÃO, so getMudancaEndereco and getAlterarCnae return "N" until the
        // user picks another option.
        rdbEnderecoNao.setSelected(true);
        rdbCnaeNao.setSelected(true);
    }

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Creates every widget and lays it out with GridBagLayout. Position on screen comes from each
     * component's gridy, not from the order of the add calls. The main panel therefore reads top
     * to bottom as: period (rows 2-3), closing search (4), Codigo de Recolhimento (7-8), FGTS
     * indicator (9-10), file mode (11-12), Modo do Parcelamento (13-14), payment date (15-16), the
     * INSS box (17) and the button (18).
     */
    private void initComponents() {

        grupoMudancaEndereco = new ContatoButtonGroup();
        grupoMudancaCnae = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbModoDeParcelamento = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbTipoDeRecolhimento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbEnderecoSim = new ContatoRadioButton();
        rdbEnderecoNao = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        rdbCnaeSim = new ContatoRadioButton();
        rdbCnaeNao = new ContatoRadioButton();
        rdbCnaeSimPrepoderante = new ContatoRadioButton();
        rdbCnaeNaoPrepoderante = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDeRecolhimentoInss = new ContatoComboBox();
        txtDataRecolhimentoINSS = new ContatoDateTextField();
        contatoLabel11 = new ContatoLabel();
        txtDataBase = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnGerarArquivoSefip = new ContatoButton();
        txtPeriodo = new ContatoPeriodTextField();
        cmbCodigoRecolhimento = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbModalidadeArquivo = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        txtDataRecolhimento = new ContatoDateTextField();
        pnlFechamento = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "EMISSÃO DA SEFIP - ARQUIVO MAGNETICO", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 0, 153)));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(800, 800));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(800, 800));
        contatoLabel5.setText("Data do Recolhimento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        // The last entry is a single space, which gives the list a blank choice.
        cmbModoDeParcelamento.setModel(new DefaultComboBoxModel<>(new String[]{"1 - RECOLHIMENTO DO FGTS COM INDIVIDUALIZAÇÃO DOS VALORES", "2 - APENAS RECOLHIMENTO DO FGTS", "3 - APENAS INDIVIDUALIZAÇÃO DOS VALORES PARA OS TRABALHADORES", " "}));
        cmbModoDeParcelamento.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbModoDeParcelamento.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModoDeParcelamento.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModoDeParcelamento, gridBagConstraints);

        contatoLabel4.setText("Modo do Parcelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // These two labels must match the literals compared in getIndicadorRecolhimento, where NO
        // PRAZO becomes "1" and EM ATRASO becomes "2".
        cmbTipoDeRecolhimento.setModel(new DefaultComboBoxModel<>(new String[]{"NO PRAZO", "EM ATRASO"}));
        cmbTipoDeRecolhimento.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoDeRecolhimento.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoDeRecolhimento, gridBagConstraints);

        contatoLabel3.setText("Indicador de Recolhimento-FGTS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "DADOS DO RECOLHIMENTO DO INSS", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 51, 153)));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(265, 210));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(265, 210));
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Mudança de Endereço", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 0, 153)));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(150, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(150, 50));
        // Putting the radios in one group makes them exclusive. getMudancaEndereco relies on this,
        // because it only checks whether NÃO is selected and treats everything else as SIM.
        grupoMudancaEndereco.add(rdbEnderecoSim);
        rdbEnderecoSim.setText("SIM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbEnderecoSim, gridBagConstraints);

        grupoMudancaEndereco.add(rdbEnderecoNao);
        rdbEnderecoNao.setText("NÃO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving the second radio all the weight lets its cell take the spare space. With the
        // FIRST_LINE_START anchor, both buttons stay packed at the top left of the bordered box.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbEnderecoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "MUDANÇA DE CNAE", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 0, 153)));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(200, 50));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(350, 50));
        // The four CNAE radios form a two-by-two grid. The two normal options fill row 0 by
        // relative placement, and the two preponderante options are placed explicitly at columns 0
        // and 1 of row 1.
        grupoMudancaCnae.add(rdbCnaeSim);
        rdbCnaeSim.setText("SIM - NORMAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbCnaeSim, gridBagConstraints);

        grupoMudancaCnae.add(rdbCnaeNao);
        rdbCnaeNao.setText("NÃO - NORMAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeNao, gridBagConstraints);

        grupoMudancaCnae.add(rdbCnaeSimPrepoderante);
        rdbCnaeSimPrepoderante.setText("SIM - PREPOPDERANTE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeSimPrepoderante, gridBagConstraints);

        grupoMudancaCnae.add(rdbCnaeNaoPrepoderante);
        rdbCnaeNaoPrepoderante.setText("NÃO - PREPONDERANTE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(rdbCnaeNaoPrepoderante, gridBagConstraints);

        // The CNAE box sits in column 1 of row 0 inside the INSS panel, beside the address box,
        // which takes the first relative cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        contatoLabel7.setText("Tipo de Recolhimento-PREVIDENCIA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        // The third entry, NÃO GERA GPS, has no numeric code. getIndicadorRecolhimentoPrevidencia
        // maps it to "erro", and getDataRecolhimentoINSS then returns null.
        cmbTipoDeRecolhimentoInss.setModel(new DefaultComboBoxModel<>(new String[]{"NO PRAZO", "EM ATRASO", "NÃO GERA GPS"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoDeRecolhimentoInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // This date is read only when the INSS combo yields "2" (EM ATRASO); otherwise buscarDados
        // stores null for it.
        contatoPanel2.add(txtDataRecolhimentoINSS, gridBagConstraints);

        contatoLabel11.setText("Data do Recolhimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The weighty of 1 on the last row hands that row the leftover height of the 210-pixel
        // box, which keeps the rows above it at the top.
        contatoPanel2.add(txtDataBase, gridBagConstraints);

        contatoLabel12.setText("Data Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        // The INSS box fills horizontally with weightx 1, so it stretches across the panel's width
        // instead of keeping its preferred 265 pixels.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        btnGerarArquivoSefip.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnGerarArquivoSefip.setText("Gerar Arquivo");
        btnGerarArquivoSefip.setMaximumSize(new java.awt.Dimension(139, 30));
        btnGerarArquivoSefip.setMinimumSize(new java.awt.Dimension(139, 30));
        btnGerarArquivoSefip.setPreferredSize(new java.awt.Dimension(139, 30));
        // The listener only forwards the event; the actual work starts in
        // btnGerarArquivoSefipActionPerformed.
        btnGerarArquivoSefip.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarArquivoSefipActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        // The button row takes all remaining height through weighty 1. PAGE_START keeps the button
        // centred at the top of that row, just below the INSS box.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        contatoPanel1.add(btnGerarArquivoSefip, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodo, gridBagConstraints);

        // Each real label starts with a three-digit code followed by " - ", which is the shape the
        // regex fallback in getCodigoRecolhimento relies on. Code 650 is the one verificarDados
        // expects for complementary payrolls.
        cmbCodigoRecolhimento.setModel(new DefaultComboBoxModel<>(new String[]{"115 - RECOLHIMENTO AO FGTS E INFORMAÇÕES A PREVIDENCIA.", "130 - RECOLHIMENTO AO FGTS E INFORMAÇÕES PREVIDENCIA RELATIVAS AO TRABALHADOR AVULSO PORT.", "135 - RECOLHIMENTO E DECLARAÇÃO AO FGTS E INFORMAÇÕES A PREV. RELATIVAS AO TRAB. AVULSO E N/PORT.", "145 - RECOLHIMENTO AO FGTS DE DIFERENÇAS APURADAS PELA CAIXA.", "150 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL DE EMPRESA PRESTADORA DE SERVIÇO COM CESSAO DE MAO DE OBRA E EMPRESA DE TRABALHO TEMPORARIO.", "155 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL DE OBRA DE CONSTRUCAO CIVIL - EMPREITADA TOTAL OU OBRA PROPRIA.", "211 - DECLARACAO PARA A PREVIDENCIA SOCIAL DE COOPERATIVA DE TRABALHO RELATIVA AOS CONTRIBUINTES INDIVIDUAIS COOPERADOS QUE PRESTAM SERVICOS A TOMADORES.", "307 - RECOLHIMENTO DE PARCELAMENTO DE DEBITO COM FGTS.", "317 - RECOLHIMNETO DE PARCELAMENTO DE DEBITO COM O FGTS DE EMPRESA COM TOMADOR DE SERVICOS.", "327 - RECOLHIMENTO DE PARCELAMENTO DE DEBITO COM O FGTS PRIORIZANDO OS VALORES DEVIDOS AOS TRABALHADORES.", "337 - RECOLHIMENTO DE PARCELAMENTO DE DEBITO COM O FGTS RELATIVO A DIFERENCA DE RECOLHIMENTO, PRIORIZANDO OS VALORES DEVIDOS AOS TRABALHADORES.", "345 - RECOLHIMENTO DE PARCELAMENTO DE DEBITO COM O FGTS RELATIVO A DIFERENCA DE RECOLHIMENTO, PRIORIZANDO OS VALORES DEVIDOS AOS TRABALHADORES.", "418 - RECOLHIMENTO RECURSAL PARA O FGTS.", "604 - RECOLHIMENTO AO FGTS DE ENTIDADES COM FINS LUCRATIVOS.", "608 - RECOLHIMENTO E INFORMACOES A PREVIDENCIA SOCIAL RELATIVO A DIRIGENTE SINDICAL.", "640 - RECOLHIMENTO AO FGTS PARA EMPREGADO NAO OPTANTE.", "650 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL RELATIVO A ANISTIADOS, RECLAMATORIA TRABALHISTA, CONVENCAO COLETIVA ETC...", " "}));
        cmbCodigoRecolhimento.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbCodigoRecolhimento.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbCodigoRecolhimento.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCodigoRecolhimento, gridBagConstraints);

        contatoLabel9.setText("Codigo de Recolhimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        // The first entry starts with blanks and no digit, so getModalidadeArquivo maps it to a
        // single space; the "1-" and "9-" entries map to "1" and "9".
        cmbModalidadeArquivo.setModel(new DefaultComboBoxModel<>(new String[]{"  -  RECOLHIMENTO AO FGTS E DECLARAÇÃO A PREVIDENCIA", "1- DECLARACAO AO FGTS E A PREVIDENCIA", "9- CONFIRMACAO DE INFORMACOES ANTERIORES"}));
        cmbModalidadeArquivo.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbModalidadeArquivo.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModalidadeArquivo.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModalidadeArquivo, gridBagConstraints);

        contatoLabel10.setText("Modalidade do Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataRecolhimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The search panel spans three columns with weightx 1, so it can grow wider than the
        // single-column fields above and below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(13, 5, 0, 0);
        contatoPanel1.add(pnlFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The outer panel fills the whole component in both directions.
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Generation is not run inside the listener; abrirArquivoSefip wraps it in a MentorRunnable.
     */
    private void btnGerarArquivoSefipActionPerformed(ActionEvent evt) {
        abrirArquivoSefip();
    }

    /**
     * Runs one generation from start to end. Validation comes first because buscarDados and its
     * helpers dereference the selected FechamentoPeriodo without a null check. verificarDados is
     * where a missing period or closing stops the run with a message.
     */
    private void gerarArquivoSefip() {
        try {
            if (!verificarDados()) {
                return;
            }
            HashMap dados = buscarDados();
            // The suggested name comes from getFileName with "SEFIP" and "RE". A null result skips
            // generation and is reported by the else branch below.
            File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("SEFIP", "RE"));
            // An existing file is deleted and recreated empty, so the generator starts from a
            // blank file. createNewFile can throw the IOException caught below.
            if (arquivo != null && arquivo.exists()) {
                arquivo.delete();
                arquivo.createNewFile();
            }
            if (arquivo != null) {
                // The generator is chosen from the company's RH settings. If it has a service
                // taker and the taker is not responsible for the construction work (0; an unset
                // flag counts as 0), the taker generator is used. If the taker is responsible (1),
                // the construction generator is used. Otherwise the no-taker generator is used.
                if (StaticObjects.getEmpresaRh().getPossuiTomadorServico() != null && StaticObjects.getEmpresaRh().getPossuiTomadorServico().equals((short) 1) && (StaticObjects.getEmpresaRh().getTomadorResponsavelObra() == null || StaticObjects.getEmpresaRh().getTomadorResponsavelObra().equals((short) 0))) {
                    new SefipComTomadorUtilities().gerarArquivoSefipComTomadores(dados, arquivo);
                } else if (StaticObjects.getEmpresaRh().getPossuiTomadorServico() != null && StaticObjects.getEmpresaRh().getPossuiTomadorServico().equals((short) 1) && Short.valueOf((short) 1).equals(StaticObjects.getEmpresaRh().getTomadorResponsavelObra())) {
                    new SefipTomadorResponsavelObra().gerarArquivoSefipComTomadoresReposanvelObra(dados, arquivo);
                } else {
                    new SefipUtilities().gerarArquivoSefipSemTomadores(dados, arquivo);
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
            }
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao escrever no arquivo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Verifique a existencia de mais de um Calculo de Inss para esta competencia: " + ex.getMessage());
        }

    }

    /**
     * Gathers every input into one raw HashMap under fixed string keys, which the chosen generator
     * receives together with the file. Values have mixed types: Date for the period start and the
     * payment dates, String for the codes and flags, Integer for the two fixed flags, Short for
     * TIPO_FOLHA, and the FechamentoPeriodo object itself. DATA_RECOLHIMENTO_INSS may be null.
     */
    private HashMap buscarDados() {
        HashMap dados = new HashMap();
        // PERIODO holds the period field's start date, and PERIODO_FINAL below holds its end date.
        dados.put("PERIODO", getPeriodo());
        dados.put("CODIGO_RECOLHIMENTO", getCodigoRecolhimento());
        dados.put("INDICADOR_RECOLHIMENTO", getIndicadorRecolhimento());
        dados.put("MODALIDADE_ARQUIVO", getModalidadeArquivo());
        dados.put("DATA_RECOLHIMENTO", txtDataRecolhimento.getCurrentDate());
        dados.put("PERIODO_FINAL", txtPeriodo.getFinalDate());
        dados.put("INDICADOR_RECOLHIMENTO_PREV", getIndicadorRecolhimentoPrevidencia());
        dados.put("DATA_RECOLHIMENTO_INSS", getDataRecolhimentoINSS());
        dados.put("MUDANCA_ENDERECO", getMudancaEndereco());
        dados.put("ALTERAR_CNAE", getAlterarCnae());
        // BUSCAR_ADD_13 and BUSCAR_PAG_13 are fixed at the Integer 1; no widget sets them.
        dados.put("BUSCAR_ADD_13", 1);
        dados.put("BUSCAR_PAG_13", 1);
        dados.put("TIPO_FOLHA", getTipoFolha());
        dados.put("FECHAMENTO_PERIODO", (FechamentoPeriodo) pnlFechamento.getCurrentObject());
        dados.put("DATA_BASE", txtDataBase.getCurrentDate());
        return dados;
    }

    /**
     * Returns the start date only; the end date is stored separately under PERIODO_FINAL.
     */
    private Object getPeriodo() {
        Date periodo = txtPeriodo.getInitialDate();
        return periodo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Returns the numeric part of the selected code as text.
     */
    private String getCodigoRecolhimento() {
        // The code is found by comparing the combo's tooltip text with the full label. Other
        // labels that start with a three-digit code yield that code. The blank entry yields the
        // string "erro", which is passed on as CODIGO_RECOLHIMENTO.
        String codigoRec = cmbCodigoRecolhimento.getToolTipText();
        if (codigoRec.equals("115 - RECOLHIMENTO AO FGTS E INFORMAÇÕES A PREVIDENCIA.")) {
            return "115";
        } else if (codigoRec.equals("130 - RECOLHIMENTO AO FGTS E INFORMAÇÕES PREVIDENCIA RELATIVAS AO TRABALHADOR AVULSO PORT.")) {
            return "130";
        } else if (codigoRec.equals("135 - RECOLHIMENTO E DECLARAÇÃO AO FGTS E INFORMAÇÕES A PREV. RELATIVAS AO TRAB. AVULSO E N/PORT.")) {
            return "135";
        } else if (codigoRec.equals("145 - RECOLHIMENTO AO FGTS DE DIFERENÇAS APURADAS PELA CAIXA.")) {
            return "145";
        } else if (codigoRec.equals("150 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL DE EMPRESA PRESTADORA DE SERVIÇO COM CESSAO DE MAO DE OBRA E EMPRESA DE TRABALHO TEMPORARIO.")) {
            return "150";
        } else if (codigoRec.equals("650 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL RELATIVO A ANISTIADOS, RECLAMATORIA TRABALHISTA, CONVENCAO COLETIVA ETC...")) {
            return "650";
        } else if (codigoRec.equals("155 - RECOLHIMENTO AO FGTS E INFORMACOES A PREVIDENCIA SOCIAL DE OBRA DE CONSTRUCAO CIVIL - EMPREITADA TOTAL OU OBRA PROPRIA.")) {
            return "155";
        } else if (codigoRec.matches("\\d{3} - .*")) {
            return codigoRec.substring(0, 3);
        } else {
            return "erro";
        }
    }

    /**
     * When the tipo de folha of the first period opening equals CALCULO_DEC_13O's value, the FGTS
     * indicator is the empty string whatever the combo shows. Otherwise NO PRAZO gives "1", EM
     * ATRASO gives "2" and any other text gives "". A FechamentoPeriodo must already be selected,
     * which verificarDados checks before buscarDados calls this.
     */
    private String getIndicadorRecolhimento() {
        String indicadorRecolhimento = cmbTipoDeRecolhimento.getToolTipText();
        FechamentoPeriodo fechamento = (FechamentoPeriodo) pnlFechamento.getCurrentObject();
        if (fechamento.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            return "";
        } else {
            if (indicadorRecolhimento.equals("NO PRAZO")) {
                return "1";
            } else if (indicadorRecolhimento.equals("EM ATRASO")) {
                return "2";
            } else {
                return "";
            }
        }

    }

    /**
     * The INSS counterpart of the FGTS indicator. It ignores the payroll type and returns "erro"
     * instead of an empty string for the third option, NÃO GERA GPS.
     */
    private Object getIndicadorRecolhimentoPrevidencia() {
        String indicadorRecolhimento = cmbTipoDeRecolhimentoInss.getToolTipText();
        if (indicadorRecolhimento.equals("NO PRAZO")) {
            return "1";
        } else if (indicadorRecolhimento.equals("EM ATRASO")) {
            return "2";
        } else {
            return "erro";
        }
    }

    /**
     * Returns false, after showing a message and moving focus, when no period is set or no closing
     * is selected; the checks run in that order. It then checks the payroll type against the
     * recolhimento code.
     */
    private boolean verificarDados() {
        FechamentoPeriodo fechamento = (FechamentoPeriodo) pnlFechamento.getCurrentObject();
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro informe o Periodo! ");
            txtPeriodo.requestFocus();
            return false;
        } else if (fechamento == null) {
            DialogsHelper.showError("Primeiro, informe o fechamento de Periodo");
            pnlFechamento.requestFocus();
            return false;
        }
        // Applies when the first period opening's tipo de folha is CALCULO_FOLHA_COMPLEMENTAR or
        // CALCULO_RECISAO_COMPLEMENTAR. For example, code 115 on such a payroll triggers the
        // question. Only an explicit NO answer stops generation; any other return from
        // showQuestion lets it continue with the non-650 code.
        if (fechamento.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue()) || fechamento.getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
            if (!getCodigoRecolhimento().equals("650")) {
                int ret = DialogsHelper.showQuestion("Para folhas complementares o codigo de Recolhimento deve ser 650. Deseja Continuar?");
                if (ret == JOptionPane.NO_OPTION) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Example: "9- CONFIRMACAO DE INFORMACOES ANTERIORES" gives "9". The first entry, or any text
     * not listed, gives a single space rather than an empty string.
     */
    private Object getModalidadeArquivo() {
        String modArq = cmbModalidadeArquivo.getToolTipText();
        if (modArq.equals("1- DECLARACAO AO FGTS E A PREVIDENCIA")) {
            return "1";
        } else if (modArq.equals("9- CONFIRMACAO DE INFORMACOES ANTERIORES")) {
            return "9";
        } else {
            return " ";
        }
    }

    /**
     * Example: with the INSS combo on EM ATRASO, the indicator is "2" and the typed date is
     * returned. With NO PRAZO or NÃO GERA GPS, the result is null whatever the date field holds.
     */
    private Date getDataRecolhimentoINSS() {
        if (getIndicadorRecolhimentoPrevidencia().equals("2")) {
            return txtDataRecolhimentoINSS.getCurrentDate();
        }
        return null;
    }

    /**
     * Returns "N" only while NÃO is selected. Any other state, SIM included, gives "S".
     */
    private String getMudancaEndereco() {
        if (rdbEnderecoNao.isSelected()) {
            return "N";
        } else {
            return "S";
        }
    }

    /**
     * The checks run in a fixed order: NÃO - NORMAL gives "N", SIM - NORMAL gives "S" and NÃO -
     * PREPONDERANTE gives "P". Every other state, including SIM - PREPONDERANTE, falls through to
     * "A".
     */
    private Object getAlterarCnae() {
        if (rdbCnaeNao.isSelected()) {
            return "N";
        } else if (rdbCnaeSim.isSelected()) {
            return "S";
        } else if (rdbCnaeNaoPrepoderante.isSelected()) {
            return "P";
        } else {
            return "A";
        }
    }

    /**
     * Wraps gerarArquivoSefip in a MentorRunnable labelled with this class's canonical name and
     * the task text, then registers it through MainFrame.getInstance(). The runnable's run is the
     * only caller of gerarArquivoSefip.
     */
    private void abrirArquivoSefip() {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SEFIP") {

            @Override
            public void run() {
                gerarArquivoSefip();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Follows the same chain as verificarDados: the first period opening of the selected closing's
     * INSS calculation, then its calculation type's tipo de folha. The Short it returns is stored
     * under TIPO_FOLHA, and the selection must be non-null when this is called.
     */
    private Short getTipoFolha() {
        return (((FechamentoPeriodo) pnlFechamento.getCurrentObject()).getCalculoInss().getAberturasPeriodo().get(0)).getAberturaPeriodo().getTipoCalculo().getTipoFolha();
    }

    private ContatoButton btnGerarArquivoSefip;
    private ContatoComboBox cmbCodigoRecolhimento;
    private ContatoComboBox cmbModalidadeArquivo;
    private ContatoComboBox cmbModoDeParcelamento;
    private ContatoComboBox cmbTipoDeRecolhimento;
    private ContatoComboBox cmbTipoDeRecolhimentoInss;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup grupoMudancaCnae;
    private ContatoButtonGroup grupoMudancaEndereco;
    /**
     * Each helper calls getCurrentObject again rather than caching it, so all of them see
     * whichever closing is selected at the moment they run.
     */
    private SearchEntityFrame pnlFechamento;
    private ContatoRadioButton rdbCnaeNao;
    private ContatoRadioButton rdbCnaeNaoPrepoderante;
    private ContatoRadioButton rdbCnaeSim;
    private ContatoRadioButton rdbCnaeSimPrepoderante;
    private ContatoRadioButton rdbEnderecoNao;
    private ContatoRadioButton rdbEnderecoSim;
    private ContatoDateTextField txtDataBase;
    private ContatoDateTextField txtDataRecolhimento;
    private ContatoDateTextField txtDataRecolhimentoINSS;
    /**
     * A null getPeriod is how verificarDados detects that no period was entered; the start and end
     * dates feed PERIODO and PERIODO_FINAL.
     */
    private ContatoPeriodTextField txtPeriodo;

}
