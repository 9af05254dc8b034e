/*
 * A Swing panel where the user picks a reference period and an environment (Produção or Produção
 * Restrita), asks the eSocial auxiliary service for the tax values returned for that period, and
 * shows them in one tab per return event: INSS, IRRF and FGTS per employee, plus the INSS
 * totalizer. Every query builds a CoreRequestContext from the period's initial and final dates,
 * getTipo() and the logged company's group, then loads the result into ContatoTable master tables
 * whose selection listeners fill detail tables. INSS rows are grouped per employee and compared
 * with the payroll amount. The same comparison counts rows as matching or differing, copies the
 * differing ones to a second tab, and colours rows green or red.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocEstabelecimentos5011;
import com.touchcomp.basementor.model.vo.EsocItemS1010;
import com.touchcomp.basementor.model.vo.EsocLotacaoTributaria5011;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.EsocValores5011;
import com.touchcomp.basementor.model.vo.EsocValoresFgtsColaborador;
import com.touchcomp.basementor.model.vo.EsocValoresInssColaborador;
import com.touchcomp.basementor.model.vo.EsocValoresIrrfColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.model.retornofgts.EsocValoresFgtsColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornofgts.EsocValoresFgtsTableModel;
import mentor.gui.frame.rh.eventosesocial.model.retornofgts.ItemEsocValoresFgtsColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornofgts.ItemEsocValoresFgtsTableModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoinss.EsocValoresInssColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoinss.EsocValoresInssTableModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoinss.ItemEsocValoresInssColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoinss.ItemEsocValoresInssTableModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoirrf.EsocValoresIrrfColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoirrf.EsocValoresIrrfTableModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoirrf.ItemEsocValoresIrrfColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.retornoirrf.ItemEsocValoresIrrfTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssAquiRuralColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssAquiRuralTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssCategoriaTrabalhadorColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssCategoriaTrabalhadorTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssEstabelecimentoColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssEstabelecimentoTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssLotacaoColumModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssLotacaoTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssOutrasEntidadesColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotInssOutrasEntidadesTableModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotValoresDevidosEstColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.totalizadorinss.TotValoresDevidosEstTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * All state lives in the generated Swing fields. The tables and text fields hold whatever the last
 * query loaded, and the two counters are recomputed from tblValoresInss after each INSS search
 * rather than kept separately.
 */
public class RetornoValoresImpostoEsocialFrame extends JPanel {

    /**
     * Shared by every catch block, which logs the ExceptionService with its stack trace before
     * showing the same message in a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Builds the panel. The order matters: components must exist before initTable swaps their
     * models, and the period field must exist before it is preset from the service.
     */
    public RetornoValoresImpostoEsocialFrame() {
        // initComponents gives every table a throwaway DefaultTableModel. initTable must run after
        // it, because it installs the real models, column models and selection listeners on those
        // same table instances.
        initComponents();
        initTable();
        this.putClientProperty("ACCESS", -10);
        // The counters and every 5011 value field are disabled so the user cannot edit them. Only
        // the search methods write to them.
        txtAdvertencias.setEnabled(false);
        txtAceitos.setEnabled(false);
        txtTotalCalculado5011.setEnabled(false);
        txtTotalDescontado5011.setEnabled(false);
        // The totals and counters start at zero, so the fields show a number before any search has
        // run.
        txtTotalCalculado5011.setDouble(0.0);
        txtTotalDescontado5011.setDouble(0.0);
        txtFatorMes5011.setEnabled(false);
        txtClassificacaoTributaria5011.setEnabled(false);
        txtAceitos.setInteger(0);
        txtAdvertencias.setInteger(0);
        txtDebitoApurado.setEnabled(false);
        txtSalFamilia.setEnabled(false);
        txtSalMaternidade.setEnabled(false);
        txtSaldoAPagar.setEnabled(false);
        // Removing pnl5003 hides the FGTS tab from the tabbed pane. Its button and tables are
        // still built in initComponents and still wired in initTable.
        contatoTabbedPane1.remove(pnl5003);
        // Preselecting Produção makes getTipo() return TIPO_PRODUCAO (1), so the environment check
        // in buscarEvento5011 passes unless the user changes the choice.
        rdbProducao.setSelected(true);
        try {
            // Asks the opening-period service for its latest date, passing a null context, and
            // uses it to preset the period. If the call throws, the error is logged and shown but
            // the panel is still built. The period then stays empty, and each search stops at its
            // period check.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodo.setPeriod(ultimaData);
            txtPeriodo.setPeriod(ultimaData);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Generated layout code. It builds a top-level GridBagLayout with a "Periodo" label, the
     * period field and the environment panel above a tabbed pane. That pane has one panel per
     * event: 5001 INSS with nested GERAL and DIFERENÇA DE VALORES tabs, 5002 IRRF, 5003 FGTS, and
     * 5011 with nested closing tabs. Table models set here are placeholders that initTable
     * replaces.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoManageComponents1 = new ContatoManageComponents();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnl5001 = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItemValores = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        // tblValoresInss comes from createTableInss instead of a plain ContatoTable, so its rows
        // get the green/red comparison renderer.
        tblValoresInss = createTableInss();
        contatoPanel4 = new ContatoPanel();
        jScrollPane14 = new JScrollPane();
        // The differences table also uses its own factory, so its rows are coloured by the same
        // rule, with selection checked against this table.
        tblValoresInssRejeitados = createTableInssRejeitados();
        jScrollPane15 = new JScrollPane();
        tblItemValoresRejeitados = new ContatoTable();
        btnEventosNaoGerados = new ContatoSearchButton();
        contatoPanel3 = new ContatoPanel();
        txtAceitos = new ContatoIntegerTextField();
        contatoLabel9 = new ContatoLabel();
        txtAdvertencias = new ContatoIntegerTextField();
        contatoLabel8 = new ContatoLabel();
        pnl5002 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblValoresIrrf = new ContatoTable();
        btnEventosNaoGerados1 = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblItemValoresIrrf = new ContatoTable();
        pnl5003 = new ContatoPanel();
        btnEventosFgts = new ContatoSearchButton();
        jScrollPane9 = new JScrollPane();
        tblValoresFgts = new ContatoTable();
        jScrollPane10 = new JScrollPane();
        tblItemValoresFgts = new ContatoTable();
        pnl5011 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtTotalDescontado5011 = new ContatoDoubleTextField();
        txtTotalCalculado5011 = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtClassificacaoTributaria5011 = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtFatorMes5011 = new ContatoDoubleTextField();
        jScrollPane5 = new JScrollPane();
        tblEstabelecimentos = new ContatoTable();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlFechamentoPorEstabelecimento = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        panelLotacao = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblLotacao = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        tblCategoriaTrabalhador = new ContatoTable();
        pnlAquisicaoRural = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblAquisicaoProdRural = new ContatoTable();
        pnlDebitoPorEstabelecimento = new ContatoPanel();
        jScrollPane12 = new JScrollPane();
        tblDebitoApuradoEstabelecimento = new ContatoTable();
        pnlDebitoTotalApurado = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblOutrasEntidades = new ContatoTable();
        pnlFechamentoGeral = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtDebitoApurado = new ContatoDoubleTextField();
        txtSalFamilia = new ContatoDoubleTextField();
        txtSalMaternidade = new ContatoDoubleTextField();
        txtSaldoAPagar = new ContatoDoubleTextField();
        contatoButton1 = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        pnlOrdenacao = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // This placeholder four-row model with "Title" headers exists only until initTable
        // installs ItemEsocValoresInssTableModel. The same pattern repeats for every table below.
        tblItemValores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItemValores);

        // In the GERAL tab the item table sits in column 18 and the master INSS table spans
        // columns 0 to 17. Both have weight 1.0 and fill BOTH, so they share the spare width and
        // height side by side.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        tblValoresInss.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblValoresInss);

        // The master INSS table spans eighteen columns to the left of the item table. This keeps
        // the pair in one row at gridy 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // GERAL shows every grouped employee row. The next tab shows only the rows that
        // setarInformacaoRetorno found not matching.
        contatoTabbedPane4.addTab("GERAL", contatoPanel2);

        tblValoresInssRejeitados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane14.setViewportView(tblValoresInssRejeitados);

        // The differences tab repeats the GERAL arrangement: master on the left across eighteen
        // columns, item table in column 18.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane14, gridBagConstraints);

        tblItemValoresRejeitados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane15.setViewportView(tblItemValoresRejeitados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane15, gridBagConstraints);

        contatoTabbedPane4.addTab("DIFERENÇA DE VALORES", contatoPanel4);

        // The nested INSS tab pane goes in row 2, under the search button (row 0) and the counters
        // panel (row 1). Its weights of 1.0 let it take all remaining space in pnl5001.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnl5001.add(contatoTabbedPane4, gridBagConstraints);

        btnEventosNaoGerados.setText("Buscar Eventos");
        btnEventosNaoGerados.setMinimumSize(new Dimension(170, 20));
        btnEventosNaoGerados.setPreferredSize(new Dimension(170, 20));
        // Runs the INSS 5001 search, which works through a MentorRunnable.
        btnEventosNaoGerados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEventosNaoGeradosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5001.add(btnEventosNaoGerados, gridBagConstraints);

        // The counters panel has a fixed 200x40 size. Labels go in row 3 and fields in row 4, in
        // two columns: successes on the left, value differences on the right.
        contatoPanel3.setMinimumSize(new Dimension(200, 40));
        contatoPanel3.setPreferredSize(new Dimension(200, 40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel3.add(txtAceitos, gridBagConstraints);

        contatoLabel9.setText("Retorno Sucesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel3.add(txtAdvertencias, gridBagConstraints);

        contatoLabel8.setText("Diferença Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnl5001.add(contatoPanel3, gridBagConstraints);

        // The INSS tab is added first, so it is the tab shown when the panel opens.
        contatoTabbedPane1.addTab("S- 5001 -INSS", pnl5001);

        tblValoresIrrf.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblValoresIrrf);

        // The IRRF master table has no fill and no weight, so it keeps its preferred size. The
        // item table in column 3 fills and takes the rest of the space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5002.add(jScrollPane3, gridBagConstraints);

        btnEventosNaoGerados1.setText("Buscar Eventos");
        btnEventosNaoGerados1.setMinimumSize(new Dimension(170, 20));
        btnEventosNaoGerados1.setPreferredSize(new Dimension(170, 20));
        // Runs the IRRF 5002 search, which also works through a MentorRunnable.
        btnEventosNaoGerados1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEventosNaoGerados1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The IRRF button uses default anchor and insets, unlike the INSS and FGTS buttons, which
        // anchor to the top-left with a 5-pixel margin.
        pnl5002.add(btnEventosNaoGerados1, gridBagConstraints);

        tblItemValoresIrrf.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblItemValoresIrrf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnl5002.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("S - 5002 - IRRF", pnl5002);

        btnEventosFgts.setText("Buscar Eventos");
        btnEventosFgts.setMinimumSize(new Dimension(170, 20));
        btnEventosFgts.setPreferredSize(new Dimension(170, 20));
        // Runs the FGTS search, which works synchronously on the calling thread. Its panel is
        // removed from the tabbed pane in the constructor.
        btnEventosFgts.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEventosFgtsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5003.add(btnEventosFgts, gridBagConstraints);

        tblValoresFgts.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane9.setViewportView(tblValoresFgts);

        // FGTS uses the same master and detail layout as INSS GERAL: master across columns 0 to
        // 17, items in column 18, both weighted 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnl5003.add(jScrollPane9, gridBagConstraints);

        tblItemValoresFgts.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane10.setViewportView(tblItemValoresFgts);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnl5003.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("S - 5003 - FGTS", pnl5003);

        // In the 5011 panel the search button is in row 1, and the labels and value fields are in
        // rows 2 and 3 across columns 0 to 3. The establishments table is in row 4 spanning those
        // four columns, and the nested closing tabs are in column 4 of the same row.
        contatoLabel2.setText("Total Descontado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5011.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Total Calculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5011.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnl5011.add(txtTotalDescontado5011, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnl5011.add(txtTotalCalculado5011, gridBagConstraints);

        contatoLabel4.setText("Class. Tributaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5011.add(contatoLabel4, gridBagConstraints);

        // The tax classification field has a fixed 50x25 size, so the short code it receives does
        // not resize the row.
        txtClassificacaoTributaria5011.setMinimumSize(new Dimension(50, 25));
        txtClassificacaoTributaria5011.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnl5011.add(txtClassificacaoTributaria5011, gridBagConstraints);

        contatoLabel5.setText("Fator Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnl5011.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnl5011.add(txtFatorMes5011, gridBagConstraints);

        tblEstabelecimentos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane5.setViewportView(tblEstabelecimentos);

        // The establishments table has weights of only 0.1, against 1.1 for the closing tab pane
        // beside it, so most of the spare space in row 4 goes to the tab pane.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnl5011.add(jScrollPane5, gridBagConstraints);

        tblLotacao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane6.setViewportView(tblLotacao);

        // The lotação table uses default constraints, and the worker-category table sits below it
        // in row 1. Both have weight 1.0, so they split the panel's height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelLotacao.add(jScrollPane6, gridBagConstraints);

        tblCategoriaTrabalhador.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane7.setViewportView(tblCategoriaTrabalhador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        panelLotacao.add(jScrollPane7, gridBagConstraints);

        // "Resumo Lotação" holds the lotação and category pair. The selection listener in
        // initTable links them: picking a lotação loads its return bases into the category table.
        contatoTabbedPane3.addTab("Resumo Lotação", panelLotacao);

        tblAquisicaoProdRural.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane8.setViewportView(tblAquisicaoProdRural);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAquisicaoRural.add(jScrollPane8, gridBagConstraints);

        // The rural-acquisition tab is filled from the selected establishment's
        // getBasesAquiProdRural list.
        contatoTabbedPane3.addTab("Aquisição Rural", pnlAquisicaoRural);

        tblDebitoApuradoEstabelecimento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane12.setViewportView(tblDebitoApuradoEstabelecimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDebitoPorEstabelecimento.add(jScrollPane12, gridBagConstraints);

        // This tab is filled from the selected establishment's getValoresDevidos list.
        contatoTabbedPane3.addTab("Debito Apurado Estabelecimento", pnlDebitoPorEstabelecimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The three per-establishment tabs are nested in a panel that becomes the first tab of
        // contatoTabbedPane2.
        pnlFechamentoPorEstabelecimento.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Fechamento Por Estabelecimento", pnlFechamentoPorEstabelecimento);

        tblOutrasEntidades.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // The other-entities table is filled directly from the 5011 result, not from an
        // establishment selection. It reflects the whole return.
        jScrollPane11.setViewportView(tblOutrasEntidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDebitoTotalApurado.add(jScrollPane11, gridBagConstraints);

        contatoTabbedPane2.addTab("Debito Apurado", pnlDebitoTotalApurado);

        // The four closing labels use default relative constraints, while their fields are placed
        // explicitly in row 1, columns 0 to 3.
        contatoLabel6.setText("Debito Apurado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoGeral.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Sal.Familia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoGeral.add(contatoLabel7, gridBagConstraints);

        contatoLabel10.setText("Sal Maternidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoGeral.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Saldo a Pagar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFechamentoGeral.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoGeral.add(txtDebitoApurado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoGeral.add(txtSalFamilia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoGeral.add(txtSalMaternidade, gridBagConstraints);

        // Only the last field has weight 1.0, so its cell absorbs the panel's spare space and the
        // other fields keep their preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamentoGeral.add(txtSaldoAPagar, gridBagConstraints);

        contatoTabbedPane2.addTab("Fechamento Geral", pnlFechamentoGeral);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        pnl5011.add(contatoTabbedPane2, gridBagConstraints);

        // The icon is loaded as a classpath resource relative to this class. Only this 5011 button
        // sets an icon and a maximum size.
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton1.setText("Buscar Eventos");
        contatoButton1.setMaximumSize(new Dimension(170, 20));
        contatoButton1.setMinimumSize(new Dimension(170, 20));
        contatoButton1.setPreferredSize(new Dimension(170, 20));
        // Runs the 5011 totalizer search through processarInformacao, which wraps it in a
        // MentorRunnable.
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnl5011.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("5011 - TOTALIZADOR INSS", pnl5011);

        // The event tabs go in row 3 of the panel, spanning two columns. They are the only
        // top-level component with weight, so they grow with the window while the period controls
        // above keep their size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The period field in row 1 is the source of every query's periodoInicial and
        // periodoFinal.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // The environment panel has a titled border. getTipo() reads its radio buttons on every
        // search.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Evento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(200, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

        // Both radio buttons join the same button group, so selecting one clears the other.
        // getTipo() only needs to check rdbProducaoRestrita.
        contatoButtonGroup1.add(rdbProducao);

        rdbProducao.setText("Produção");
        pnlOrdenacao.add(rdbProducao, new GridBagConstraints());

        contatoButtonGroup1.add(rdbProducaoRestrita);

        rdbProducaoRestrita.setText("Produção Restrita");
        pnlOrdenacao.add(rdbProducaoRestrita, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlOrdenacao, gridBagConstraints);
    }

    /**
     * Handler for the INSS button. It only delegates, so the search logic stays callable on its
     * own.
     */
    private void btnEventosNaoGeradosActionPerformed(ActionEvent evt) {
        buscarEventosInssColaborador();
    }

    /**
     * Handler for the IRRF button, delegating to the background IRRF search.
     */
    private void btnEventosNaoGerados1ActionPerformed(ActionEvent evt) {
        buscarEventosIrrfColaborador();
    }

    /**
     * Handler for the FGTS button. Unlike the others, the method it calls runs the service request
     * directly instead of through a MentorRunnable.
     */
    private void btnEventosFgtsActionPerformed(ActionEvent evt) {
        buscarEventosFgtsColaborador();
    }

    /**
     * Handler for the 5011 button. It delegates to processarInformacao, which queues
     * buscarEvento5011 as a MentorRunnable.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        processarInformacao();
    }

    /**
     * Installs the real table and column models, starting each table from an empty list, and
     * registers the master-to-detail selection listeners. Master tables: INSS, INSS differences,
     * IRRF, FGTS, establishments and lotação. Each listener reads the selected object and loads
     * one of its lists into the matching detail table.
     */
    private void initTable() {
        tblValoresInss.setModel(new EsocValoresInssTableModel(new ArrayList()));
        tblValoresInss.setColumnModel(new EsocValoresInssColumnModel());
        tblValoresInss.setAutoKeyEventListener(true);
        tblValoresInss.setReadWrite();
        // Rows of tblValoresInss are the HashMaps built in
        // verificarDadosEsocValoresInssColaborador. Selecting one loads its ITENS_VALORES list
        // (the items of the first event grouped under that employee) into tblItemValores. When
        // nothing is selected the listener does nothing.
        tblValoresInss.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblValoresInss.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblValoresInss.getSelectedObject();
                    tblItemValores.addRows((List) h.get("ITENS_VALORES"), false);
                }
            }
        });

        // The differences table uses the same INSS models because setarInformacaoRetorno fills it
        // with the very HashMaps shown in tblValoresInss.
        tblValoresInssRejeitados.setModel(new EsocValoresInssTableModel(new ArrayList()));
        tblValoresInssRejeitados.setColumnModel(new EsocValoresInssColumnModel());
        tblValoresInssRejeitados.setAutoKeyEventListener(true);
        tblValoresInssRejeitados.setReadWrite();
        // Same as the GERAL listener, but it feeds tblItemValoresRejeitados, so each tab keeps its
        // own item detail.
        tblValoresInssRejeitados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblValoresInssRejeitados.getSelectedObject() != null) {
                    HashMap h = (HashMap) tblValoresInssRejeitados.getSelectedObject();
                    tblItemValoresRejeitados.addRows((List) h.get("ITENS_VALORES"), false);
                }
            }
        });
        // The INSS item tables are detail views only. They get no selection listener.
        tblItemValores.setModel(new ItemEsocValoresInssTableModel(new ArrayList()));
        tblItemValores.setColumnModel(new ItemEsocValoresInssColumnModel());
        tblItemValores.setAutoKeyEventListener(true);
        tblItemValores.setReadWrite();

        tblItemValoresRejeitados.setModel(new ItemEsocValoresInssTableModel(new ArrayList()));
        tblItemValoresRejeitados.setColumnModel(new ItemEsocValoresInssColumnModel());
        tblItemValoresRejeitados.setAutoKeyEventListener(true);
        tblItemValoresRejeitados.setReadWrite();

        // IRRF rows are the EsocValoresIrrfColaborador objects returned by the service, with no
        // regrouping. The listener's cast depends on the service returning that type.
        tblValoresIrrf.setModel(new EsocValoresIrrfTableModel(new ArrayList()));
        tblValoresIrrf.setColumnModel(new EsocValoresIrrfColumnModel());
        tblValoresIrrf.setAutoKeyEventListener(true);
        tblValoresIrrf.setReadWrite();
        tblValoresIrrf.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblValoresIrrf.getSelectedObject() != null) {
                    EsocValoresIrrfColaborador valoresIrrf = (EsocValoresIrrfColaborador) tblValoresIrrf.getSelectedObject();
                    tblItemValoresIrrf.addRows(valoresIrrf.getItens(), false);
                }
            }
        });
        tblItemValoresIrrf.setModel(new ItemEsocValoresIrrfTableModel(new ArrayList()));
        tblItemValoresIrrf.setColumnModel(new ItemEsocValoresIrrfColumnModel());
        tblItemValoresIrrf.setAutoKeyEventListener(true);
        tblItemValoresIrrf.setReadWrite();

        // FGTS rows are EsocValoresFgtsColaborador objects straight from the service. Selecting
        // one loads its getItens list into the FGTS item table.
        tblValoresFgts.setModel(new EsocValoresFgtsTableModel(new ArrayList()));
        tblValoresFgts.setColumnModel(new EsocValoresFgtsColumnModel());
        tblValoresFgts.setAutoKeyEventListener(true);
        tblValoresFgts.setReadWrite();
        tblValoresFgts.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblValoresFgts.getSelectedObject() != null) {
                    EsocValoresFgtsColaborador valoresFgts = (EsocValoresFgtsColaborador) tblValoresFgts.getSelectedObject();
                    tblItemValoresFgts.addRows(valoresFgts.getItens(), false);
                }
            }
        });
        tblItemValoresFgts.setModel(new ItemEsocValoresFgtsTableModel(new ArrayList()));
        tblItemValoresFgts.setColumnModel(new ItemEsocValoresFgtsColumnModel());
        tblItemValoresFgts.setAutoKeyEventListener(true);
        tblItemValoresFgts.setReadWrite();

        // Lotação is the middle level of the 5011 drill-down. Selecting a lotação loads its
        // getBasesRetorno list into the worker-category table.
        tblLotacao.setModel(new TotInssLotacaoTableModel(new ArrayList()));
        tblLotacao.setColumnModel(new TotInssLotacaoColumModel());
        tblLotacao.setAutoKeyEventListener(true);
        tblLotacao.setReadWrite();
        tblLotacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblLotacao.getSelectedObject() != null) {
                    EsocLotacaoTributaria5011 lotacao = (EsocLotacaoTributaria5011) tblLotacao.getSelectedObject();
                    tblCategoriaTrabalhador.addRows(lotacao.getBasesRetorno(), false);
                }
            }
        });
        tblCategoriaTrabalhador.setModel(new TotInssCategoriaTrabalhadorTableModel(new ArrayList()));
        tblCategoriaTrabalhador.setColumnModel(new TotInssCategoriaTrabalhadorColumnModel());
        tblCategoriaTrabalhador.setAutoKeyEventListener(true);
        tblCategoriaTrabalhador.setReadWrite();

        // Establishments are the top of the 5011 drill-down. One selection loads three tables at
        // once: lotações, debts due, and rural acquisition bases.
        tblEstabelecimentos.setModel(new TotInssEstabelecimentoTableModel(new ArrayList()));
        tblEstabelecimentos.setColumnModel(new TotInssEstabelecimentoColumnModel());
        tblEstabelecimentos.setAutoKeyEventListener(true);
        tblEstabelecimentos.setReadWrite();
        tblEstabelecimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblEstabelecimentos.getSelectedObject() != null) {
                    EsocEstabelecimentos5011 estabelecimento = (EsocEstabelecimentos5011) tblEstabelecimentos.getSelectedObject();
                    tblLotacao.addRows(estabelecimento.getLotacoes(), false);
                    tblDebitoApuradoEstabelecimento.addRows(estabelecimento.getValoresDevidos(), false);
                    tblAquisicaoProdRural.addRows(estabelecimento.getBasesAquiProdRural(), false);
                }
            }
        });

        // Other entities, debts due and rural acquisition are leaf tables, so they get models but
        // no listeners.
        tblOutrasEntidades.setModel(new TotInssOutrasEntidadesTableModel(new ArrayList()));
        tblOutrasEntidades.setColumnModel(new TotInssOutrasEntidadesColumnModel());
        tblOutrasEntidades.setAutoKeyEventListener(true);
        tblOutrasEntidades.setReadWrite();

        tblDebitoApuradoEstabelecimento.setModel(new TotValoresDevidosEstTableModel(new ArrayList()));
        tblDebitoApuradoEstabelecimento.setColumnModel(new TotValoresDevidosEstColumnModel());
        tblDebitoApuradoEstabelecimento.setAutoKeyEventListener(true);
        tblDebitoApuradoEstabelecimento.setReadWrite();

        tblAquisicaoProdRural.setModel(new TotInssAquiRuralTableModel(new ArrayList()));
        tblAquisicaoProdRural.setColumnModel(new TotInssAquiRuralColumnModel());
        tblAquisicaoProdRural.setAutoKeyEventListener(true);
        tblAquisicaoProdRural.setReadWrite();
    }

    /**
     * Queries the single 5011 aggregate for the chosen period, environment and company group, and
     * copies it into the 5011 tab. It runs inside the MentorRunnable created by
     * processarInformacao. A missing period or environment shows an error and returns before any
     * request is made.
     */
    private void buscarEvento5011() {
        try {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Referencia");
                txtPeriodo.requestFocus();
                return;
            }
            // Only the 5011 search checks that an environment is selected. The constructor
            // preselects Produção, so this fails only if both radio buttons somehow end up
            // cleared.
            if (!(rdbProducao.isSelected()) && !(rdbProducaoRestrita.isSelected())) {
                DialogsHelper.showError("Informe o Tipo de Evento (Produção ou Produção Restrita)");
                rdbProducao.requestFocus();
                return;
            }
            // Every search builds the same four attributes: period start, period end, getTipo()
            // and the logged company's group. Any change to the request contract has to be
            // repeated in each of them.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
            r.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
            r.setAttribute("tipo", getTipo());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            // Unlike the per-employee searches, this service call returns one EsocValores5011
            // rather than a list.
            EsocValores5011 esoc = (EsocValores5011) CoreServiceFactory.getServiceESocialAux().execute(r, "buscarValoresEvento5011");
            // When the service finds nothing, the method returns after an info dialog, leaving the
            // values from any earlier search in the fields and tables.
            if (esoc == null) {
                DialogsHelper.showInfo("Não existe valores para o periodo informado");
                return;
            }

            // The header values are the discounted and calculated totals, the tax classification
            // code and the month factor.
            txtTotalCalculado5011.setDouble(esoc.getValorTotalCalculado());
            txtTotalDescontado5011.setDouble(esoc.getValorTotalDescontado());
            txtClassificacaoTributaria5011.setText(esoc.getCodigoClassificacaoTributaria());
            txtFatorMes5011.setDouble(esoc.getFatorMes());

            // Only establishments and other entities are loaded here. Lotações, debts due and
            // rural bases appear when an establishment is selected.
            tblEstabelecimentos.addRows(esoc.getEstabelecimentos(), false);
            tblOutrasEntidades.addRows(esoc.getEsocValoresOutrasEntidades(), false);

            // These four fields fill the "Fechamento Geral" tab with the amounts carried on the
            // EsocValores5011: debt found, family allowance, maternity pay and balance to pay.
            txtDebitoApurado.setDouble(esoc.getDebitoApurado());
            txtSalFamilia.setDouble(esoc.getTotalSalFamilia());
            txtSalMaternidade.setDouble(esoc.getTotalSalMaternidade());
            txtSaldoAPagar.setDouble(esoc.getSaldoAPagar());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Queues the INSS 5001 search as a MentorRunnable labelled "Buscando Valores 5001". The run
     * method checks the period and calls the service, then groups the rows per employee. It loads
     * them into tblValoresInss and finally recounts matching and differing rows.
     */
    private void buscarEventosInssColaborador() {
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Buscando Valores 5001") {

            @Override
            public void run() {
                try {
                    if (txtPeriodo.getPeriod() == null) {
                        DialogsHelper.showError("Informe o Periodo de Referencia");
                        txtPeriodo.requestFocus();
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
                    r.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
                    r.setAttribute("tipo", getTipo());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    // The service returns one EsocValoresInssColaborador per eSocial event. One
                    // employee can have several, for example a payroll event and a termination.
                    List<EsocValoresInssColaborador> listEsocValoresInssColaborador = (List<EsocValoresInssColaborador>) CoreServiceFactory.getServiceESocialAux().execute(r, "buscarValoresInssEsocial");

                    // Holds one HashMap per distinct employee key, built by
                    // verificarDadosEsocValoresInssColaborador.
                    List<HashMap> retorno = new ArrayList<HashMap>();
                    verificarDadosEsocValoresInssColaborador(listEsocValoresInssColaborador, retorno);

                    // Rows are added only when ToolMethods.isWithData accepts the grouped list.
                    // Otherwise an info dialog says there are no values for the period.
                    if (ToolMethods.isWithData(retorno)) {
                        tblValoresInss.addRows(retorno, false);
                        // Must follow addRows, because setarInformacaoRetorno reads its rows back
                        // from tblValoresInss.getObjects().
                        setarInformacaoRetorno();
                    } else {
                        DialogsHelper.showInfo("Não existe valores para o periodo informado");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // The runnable is handed to the MainFrame singleton, which registers and starts it under
        // the given label.
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Turns the event list into one row per employee key from buscarColaborador. The first event
     * for a key creates the map with its type, eSocial total, discounted total, payroll amount and
     * items. Each later event for that key only adds its payroll amount to the existing row.
     * Example: events with payroll 100.00 and 50.25 give one row with VLR_FOLHA_ATUAL 150.25,
     * while the eSocial and discounted totals stay those of the first event.
     */
    private void verificarDadosEsocValoresInssColaborador(List<EsocValoresInssColaborador> listEsocValoresInssColaborador, List<HashMap> retorno) {
        for (EsocValoresInssColaborador esocValoresInssColaborador : listEsocValoresInssColaborador) {
            if (verificarExistColaborador(retorno, esocValoresInssColaborador)) {
                HashMap h = new HashMap();
                h.put("COLABORADOR", buscarColaborador(esocValoresInssColaborador));
                // TIPO_EVENTO joins the event type code and the event status with a hyphen.
                h.put("TIPO_EVENTO", esocValoresInssColaborador.getEsocEvento().getPreEvento().getTipoEventoEsocial().getCodigo() + "-" + esocValoresInssColaborador.getEsocEvento().getStatus());
                h.put("VLR_CALCULADO_ESOCIAL", esocValoresInssColaborador.getTotalInssEsocial());
                h.put("VLR_ENVIADO", esocValoresInssColaborador.getTotalDescontado());
                h.put("VLR_FOLHA_ATUAL", calcularVlrFolhaAtual(esocValoresInssColaborador));
                h.put("ITENS_VALORES", esocValoresInssColaborador.getItens());
                retorno.add(h);
            }
        }
    }

    /**
     * Returns true when no row in retorno has this event's employee key yet. As a side effect,
     * when a row already exists, it adds this event's payroll amount to that row's
     * VLR_FOLHA_ATUAL, rounded to two decimals, and returns false so no new row is created.
     */
    private boolean verificarExistColaborador(List<HashMap> retorno, EsocValoresInssColaborador esocValoresInssColaborador) {
        for (HashMap h : retorno) {
            if (ToolMethods.isEquals(h.get("COLABORADOR"), buscarColaborador(esocValoresInssColaborador))) {
                // The stored value is read back as a Double, so the map entry must always hold the
                // Double that calcularVlrFolhaAtual returns.
                h.put("VLR_FOLHA_ATUAL", ToolFormatter.arrredondarNumero(((Double) h.get("VLR_FOLHA_ATUAL")) + calcularVlrFolhaAtual(esocValoresInssColaborador), 2));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the text key used to group INSS rows per employee. It is the toString of the employee
     * reached through the event's pre-event, and which path is used depends on the event type
     * identifier.
     */
    private String buscarColaborador(EsocValoresInssColaborador esocValoresInssColaborador) {
        // For REGISTRO_2299 events the employee comes from the pre-event's termination record.
        if (ToolMethods.isEquals(esocValoresInssColaborador.getEsocEvento().getPreEvento().getTipoEventoEsocial().getIdentificador(), ConstantsESocial.REGISTRO_2299)) {
            return esocValoresInssColaborador.getEsocEvento().getPreEvento().getRecisao().getColaborador().toString();
        } else if (ToolMethods.isEquals(esocValoresInssColaborador.getEsocEvento().getPreEvento().getTipoEventoEsocial().getIdentificador(), ConstantsESocial.REGISTRO_1200)) {
            if (ToolMethods.isNotNull(esocValoresInssColaborador.getEsocEvento().getPreEvento().getEsocS1200())) {
                return esocValoresInssColaborador.getEsocEvento().getPreEvento().getEsocS1200().getColaborador().toString();
            }
            return esocValoresInssColaborador.getEsocEvento().getPreEvento().getRecisao().getColaborador().toString();
        }
        // Any other event type gets this fixed text, so all such events share one key and merge
        // into a single row.
        return "Entidade não mapeada";
    }

    /**
     * Works out the INSS amount from payroll for one event. When the pre-event has an EsocS1200,
     * it sums that record's payroll movements. Otherwise it adds the termination's INSS and
     * 13th-salary INSS, rounded to two decimals. Example: vlrInss 120.50 plus vlrInss13 30.25
     * gives 150.75.
     */
    private Double calcularVlrFolhaAtual(EsocValoresInssColaborador esocValoresInssColaborador) {
        Double vlrFolhaAtual;
        if (ToolMethods.isNotNull(esocValoresInssColaborador.getEsocEvento().getPreEvento().getEsocS1200())) {
            vlrFolhaAtual = getTotalFolha(esocValoresInssColaborador.getEsocEvento().getPreEvento().getEsocS1200());
        } else {
            vlrFolhaAtual = ToolFormatter.arrredondarNumero(esocValoresInssColaborador.getEsocEvento().getPreEvento().getRecisao().getVlrInss()
                    + esocValoresInssColaborador.getEsocEvento().getPreEvento().getRecisao().getVlrInss13(), 2);
        }
        return vlrFolhaAtual;
    }

    /**
     * Sums, over the items of the given record, the 13th-salary, vacation and salary INSS of each
     * linked MovimentoFolha, rounding the running total to two decimals after each item. Example:
     * items with 10.00+20.00+300.00 and 5.00+0.00+45.00 give 330.00, then 380.00.
     */
    private Double getTotalFolha(EsocS1010 esocS1200) {
        Double valorInss = 0.0;
        for (EsocItemS1010 item : esocS1200.getItensS1010()) {
            // Items with no MovimentoFolha add nothing, so a record whose items have no movements
            // gives 0.0.
            if (item.getMovimentoFolha() != null) {
                MovimentoFolha mov = item.getMovimentoFolha();
                valorInss += (mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario());
                valorInss = ToolFormatter.arrredondarNumero(valorInss, 2);
            }
        }
        return valorInss;
    }
    /**
     * The environment codes sent as the "tipo" attribute: 1 for Produção and 0 for Produção
     * Restrita.
     */
    private Short TIPO_PRODUCAO = 1;
    private Short TIPO_PRODUCA_RESTRITA = 0;

    /**
     * Returns TIPO_PRODUCA_RESTRITA only when that radio button is selected. Any other state,
     * including none selected, gives TIPO_PRODUCAO.
     */
    private Short getTipo() {
        if (rdbProducaoRestrita.isSelected()) {
            return TIPO_PRODUCA_RESTRITA;
        }
        return TIPO_PRODUCAO;
    }

    /**
     * Queues the IRRF 5002 search as a MentorRunnable. After the period check, it sends the
     * standard request and puts the returned list into tblValoresIrrf unchanged. A null or empty
     * list shows an info dialog instead.
     */
    private void buscarEventosIrrfColaborador() {
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Buscando Valores 5002") {

            @Override
            public void run() {
                try {
                    if (txtPeriodo.getPeriod() == null) {
                        DialogsHelper.showError("Informe o Periodo de Referencia");
                        txtPeriodo.requestFocus();
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
                    r.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
                    r.setAttribute("tipo", getTipo());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    List retorno = (List) CoreServiceFactory.getServiceESocialAux().execute(r, "buscarValoresIrrfEsocial");
                    if (retorno == null || retorno.isEmpty()) {
                        DialogsHelper.showInfo("Não existe valores para o periodo informado");
                        return;
                    }
                    // IRRF rows are not grouped or compared. Each returned object becomes one row,
                    // and its items appear through the selection listener.
                    tblValoresIrrf.addRows(retorno, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Creates the master INSS table with a renderer that paints each unselected row green when
     * VLR_ENVIADO equals VLR_CALCULADO_ESOCIAL and that equals VLR_FOLHA_ATUAL, and red otherwise.
     * This is the same rule setarInformacaoRetorno uses to count rows.
     */
    private ContatoTable createTableInss() {
        return new ContatoTable() {

            @Override
            @SuppressWarnings("unchecked")
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer receives view row indexes. The row is converted to its model index
                // before getObject, so the colour follows the right map even when the view order
                // differs from the model.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) this.getObject(aux);

                // Selected rows keep the background the superclass renderer gave them, so the
                // selection stays visible. Rows with no object also keep their background.
                if (ToolMethods.isNotNull(h) && !isLineSelected(row)) {
                    // ToolMethods.isEquals compares the stored values directly, with no tolerance.
                    // Values that differ in the second decimal, such as 150.25 and 150.26, make
                    // the row red.
                    if (ToolMethods.isEquals(h.get("VLR_ENVIADO"), h.get("VLR_CALCULADO_ESOCIAL"))
                            && ToolMethods.isEquals(h.get("VLR_CALCULADO_ESOCIAL"), h.get("VLR_FOLHA_ATUAL"))) {
                        comp.setBackground(Color.GREEN);
                    } else {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Checks the view row against this table's selected view rows. It reads the field
            // tblValoresInss, which is the instance this factory returns.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblValoresInss.getSelectedRows().length; i++) {
                    if (tblValoresInss.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Same renderer as createTableInss, built for the differences table. Its isLineSelected reads
     * tblValoresInssRejeitados, so each table keeps its own selection highlight.
     */
    private ContatoTable createTableInssRejeitados() {
        return new ContatoTable() {

            @Override
            @SuppressWarnings("unchecked")
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) this.getObject(aux);

                if (ToolMethods.isNotNull(h) && !isLineSelected(row)) {
                    if (ToolMethods.isEquals(h.get("VLR_ENVIADO"), h.get("VLR_CALCULADO_ESOCIAL"))
                            && ToolMethods.isEquals(h.get("VLR_CALCULADO_ESOCIAL"), h.get("VLR_FOLHA_ATUAL"))) {
                        comp.setBackground(Color.GREEN);
                    } else {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Selection is checked against the differences table itself. Reusing the GERAL table's
            // selection would colour the wrong rows.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblValoresInssRejeitados.getSelectedRows().length; i++) {
                    if (tblValoresInssRejeitados.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Recounts the rows now in tblValoresInss using the renderer's equality rule. It writes the
     * counts into the two counter fields and loads the non-matching maps into the differences
     * table. Example: three rows where two have equal sent, calculated and payroll values give 2
     * successes, 1 difference, and one row in DIFERENÇA DE VALORES.
     */
    @SuppressWarnings("unchecked")
    private void setarInformacaoRetorno() {
        Integer retornoSucesso = 0;
        Integer retornoAdvertencia = 0;
        List<HashMap> diferencaValores = new ArrayList<HashMap>();
        // It reads from the table, not from the list just built, so the counts describe whatever
        // rows the table holds after addRows.
        for (HashMap h : (List<HashMap>) tblValoresInss.getObjects()) {
            if (ToolMethods.isEquals(h.get("VLR_ENVIADO"), h.get("VLR_CALCULADO_ESOCIAL"))
                    && ToolMethods.isEquals(h.get("VLR_CALCULADO_ESOCIAL"), h.get("VLR_FOLHA_ATUAL"))) {
                retornoSucesso++;
            } else {
                retornoAdvertencia++;
                diferencaValores.add(h);
            }
        }
        txtAceitos.setInteger(retornoSucesso);
        txtAdvertencias.setInteger(retornoAdvertencia);
        // The differences table receives the same HashMap instances as GERAL, so both tabs show
        // identical values for a differing employee.
        tblValoresInssRejeitados.addRows(diferencaValores, false);
    }

    /**
     * Runs the FGTS search directly, without a MentorRunnable. It checks the period and sends the
     * standard request attributes, then puts the returned list into tblValoresFgts unchanged. A
     * null or empty list shows an info dialog instead.
     */
    private void buscarEventosFgtsColaborador() {
        try {
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Referencia");
                txtPeriodo.requestFocus();
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
            r.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
            r.setAttribute("tipo", getTipo());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List retorno = (List) CoreServiceFactory.getServiceESocialAux().execute(r, "buscarValoresFgtsEsocial");
            if (retorno == null || retorno.isEmpty()) {
                DialogsHelper.showInfo("Não existe valores para o periodo informado");
                return;
            }

            tblValoresFgts.addRows(retorno, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Wraps buscarEvento5011 in a MentorRunnable labelled "Buscando Valores 5011" and hands it to
     * MainFrame, so the 5011 button does not call the service itself.
     */
    private void processarInformacao() {
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Buscando Valores 5011") {

            @Override
            public void run() {
                buscarEvento5011();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }
    // Variables declaration - do not modify
    private ContatoSearchButton btnEventosFgts;
    private ContatoSearchButton btnEventosNaoGerados;
    private ContatoSearchButton btnEventosNaoGerados1;
    private ContatoButton contatoButton1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoManageComponents contatoManageComponents1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    /**
     * The top-level event tab pane. The constructor removes the FGTS panel from it, so it shows
     * three tabs.
     */
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoPanel panelLotacao;
    private ContatoPanel pnl5001;
    private ContatoPanel pnl5002;
    private ContatoPanel pnl5003;
    private ContatoPanel pnl5011;
    private ContatoPanel pnlAquisicaoRural;
    private ContatoPanel pnlDebitoPorEstabelecimento;
    private ContatoPanel pnlDebitoTotalApurado;
    private ContatoPanel pnlFechamentoGeral;
    private ContatoPanel pnlFechamentoPorEstabelecimento;
    private ContatoPanel pnlOrdenacao;
    /**
     * Selected by the constructor. Together with rdbProducaoRestrita it decides the "tipo"
     * attribute through getTipo().
     */
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoTable tblAquisicaoProdRural;
    private ContatoTable tblCategoriaTrabalhador;
    private ContatoTable tblDebitoApuradoEstabelecimento;
    private ContatoTable tblEstabelecimentos;
    private ContatoTable tblItemValores;
    private ContatoTable tblItemValoresFgts;
    private ContatoTable tblItemValoresIrrf;
    private ContatoTable tblItemValoresRejeitados;
    private ContatoTable tblLotacao;
    private ContatoTable tblOutrasEntidades;
    private ContatoTable tblValoresFgts;
    /**
     * The master INSS table, built by createTableInss. Its rows are the grouped HashMaps, and
     * setarInformacaoRetorno reads them back to count matches.
     */
    private ContatoTable tblValoresInss;
    /**
     * Holds only the rows that failed the equality check in setarInformacaoRetorno. It is built by
     * createTableInssRejeitados.
     */
    private ContatoTable tblValoresInssRejeitados;
    private ContatoTable tblValoresIrrf;
    /**
     * Count of INSS rows whose sent, calculated and payroll values all match. It is set only by
     * setarInformacaoRetorno.
     */
    private ContatoIntegerTextField txtAceitos;
    /**
     * Count of INSS rows with any difference among those three values. It always equals the number
     * of rows loaded into the differences table by the same call.
     */
    private ContatoIntegerTextField txtAdvertencias;
    private ContatoTextField txtClassificacaoTributaria5011;
    private ContatoDoubleTextField txtDebitoApurado;
    private ContatoDoubleTextField txtFatorMes5011;
    /**
     * The reference period. Every search stops if it is empty, and its initial and final dates
     * become periodoInicial and periodoFinal in each request.
     */
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtSalFamilia;
    private ContatoDoubleTextField txtSalMaternidade;
    private ContatoDoubleTextField txtSaldoAPagar;
    private ContatoDoubleTextField txtTotalCalculado5011;
    private ContatoDoubleTextField txtTotalDescontado5011;
    // End of variables declaration
}
