/*
 * Builds and exports the printed term for each rescisão in the current body panel's list, as a
 * Swing panel registered as listener of its own PrintReportPanel. The constructor lays out the
 * form and keeps the menu's selected Nodo for the print check. It also fills in the preposto name
 * and the term option from company and record data. On print, imprimirUnicaRescisao reloads each
 * rescisão and turns the registered verbas plus four fixed tax lines into print lines, then folds
 * every movement item into them and rewrites descriptions and campo 50. It then sorts the lines by
 * campo, packs them into rows of three slots, and zeroes or blanks empty values according to the
 * checkbox. The same parameter map feeds the first report and, unless the second term is
 * discarded, a second or third report chosen by the radio buttons.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.LancamentoVerbasRescisorias;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.VerbasRescisorias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.verbasrecisorias.vo.VerbasRescisoriasImpressao;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.recisao.RecisaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Shared state is the captured nodo and the form controls; every print builds its lists and maps
 * locally and reads the controls afresh.
 */
public class RelatorioIndividualRescisao extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(RelatorioIndividualRescisao.class);

    /**
     * Taken once from MenuDispatcher in the constructor and never reassigned, so a later menu
     * change does not reach it; isValidBeforePrint refuses printing while it is null.
     */
    private Nodo nodo;

    Long id = null;

    private ContatoCheckBox chcDescarteSegundoTermo;
    private ContatoCheckBox chcValoresRubricas;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private JPanel jPanel1;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbQuitacao;
    private ContatoTextField txtNomeFuncionario;

    /**
     * initComponents must run first: every later call here touches controls it creates, and those
     * fields are null before it.
     */
    public RelatorioIndividualRescisao() {
        initComponents();
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        carregarPrepostoEmpregador();
        carregarTipoTermo();

    }

    /**
     * Lays out the panel on a GridBagLayout in rows 0 to 6: preposto label, its text field, the
     * zero-values checkbox, the discard checkbox, the term option panel, and the print panel at
     * row 6, with row 5 left empty.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtNomeFuncionario = new contato.swing.ContatoTextField();
        chcValoresRubricas = new contato.swing.ContatoCheckBox();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbHomologacao = new contato.swing.ContatoRadioButton();
        rdbQuitacao = new contato.swing.ContatoRadioButton();
        rdbAmbos = new contato.swing.ContatoRadioButton();
        chcDescarteSegundoTermo = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // jPanel1 is pinned at 100 by 5 pixels; the internal padding of 200 by 50 given when it is
        // added gives the print panel inside it more room.
        jPanel1.setMaximumSize(new java.awt.Dimension(100, 5));
        jPanel1.setMinimumSize(new java.awt.Dimension(100, 5));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 5));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(jPanel1, gridBagConstraints);

        contatoLabel2.setText("NOME DO EMPREGADOR OU PREPOSTO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtNomeFuncionario, gridBagConstraints);

        chcValoresRubricas.setText("Mostrar valores zerados para as Rubricas não utilizadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(chcValoresRubricas, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Opção Termo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(300, 50));

        // The button group keeps the three options mutually exclusive. When carregarTipoTermo
        // selects none, none stays selected and the printed QUITACAO_HOMOLOGACAO flag is 0.
        contatoButtonGroup1.add(rdbHomologacao);
        rdbHomologacao.setText("Homologação");
        pnlOrdenacao.add(rdbHomologacao, new GridBagConstraints());

        contatoButtonGroup1.add(rdbQuitacao);
        rdbQuitacao.setText("Quitação");
        pnlOrdenacao.add(rdbQuitacao, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        pnlOrdenacao.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        chcDescarteSegundoTermo.setText("Descartar Termo de Homologação \\ Quitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(chcDescarteSegundoTermo, gridBagConstraints);
    }

    /**
     * The print name is ignored; op is passed unchanged to every export of every record.
     */
    public void print(String name, int op) {
        imprimirUnicaRescisao(op);
    }

    /**
     * Refuses when no Nodo was captured or the body panel state is anything other than 0, showing
     * an error before returning false.
     */
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * True only when a node is selected and its single-report value is non-null with a non-blank
     * string form; a report value of three spaces, for example, gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    /**
     * The first term, exported for every record on each print.
     */
    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RESCISAO.jasper";
    }

    /**
     * Second export, used when the second term is kept and Ambos is not selected.
     */
    public String getReport2() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RESCISAO_2.jasper";
    }

    /**
     * Second export, used when Ambos is selected and the second term is kept.
     */
    public String getReport3() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RESCISAO_3.jasper";
    }

    /**
     * Sorts in place by the numeric value of the part of each item's campo before the dot, then of
     * the part after it, so "95.10" sorts after "95.2". A campo that does not parse as a number
     * throws NumberFormatException. A null list returns null.
     */
    private List getEventosOrdenados(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                public int compare(Object o1, Object o2) {

                    VerbasRescisoriasImpressao item1 = (VerbasRescisoriasImpressao) o1;
                    VerbasRescisoriasImpressao item2 = (VerbasRescisoriasImpressao) o2;
                    String[] p1 = item1.getCampo().split("\\.", 2);
                    String[] p2 = item2.getCampo().split("\\.", 2);
                    // Integer parts are compared as doubles, so "112" sorts after "95" although it
                    // is smaller as text.
                    int ret = new Double(p1[0]).compareTo(new Double(p2[0]));
                    // When the integer parts are equal and either side has no fraction, the campo
                    // without a dot comes first: "50" against "50.1" compares lengths 1 and 2 and
                    // returns -1. Two campos without a dot compare equal.
                    if (ret != 0 || p1.length < 2 || p2.length < 2) {
                        return ret != 0 ? ret : Integer.compare(p1.length, p2.length);
                    }
                    return new Double(p1[1]).compareTo(new Double(p2[1]));
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Returns the value of the first item whose event campo is "99", or 0 when there is none.
     * Those items are left out of the print lines by vincularEventosVerbas and reach the report
     * only through VALOR_AJUSTE_FINAL.
     */
    private Double getValorAjusteFinal(Recisao recisao) {
        Double valorAjuste = 0d;
        for (Object object : recisao.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) object;
            if ("99".equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCampo())) {
                valorAjuste = item.getValor();
                break;
            }
        }
        return valorAjuste;
    }

    /**
     * Packs the sorted desconto lines into rows of three slots keyed evento1 to evento3, in list
     * order, so each map is one printed row. contador counts the slots used and internal is the
     * next key within the current row. The TOTAL DEDUÇÕES line always ends in evento3 of the last
     * row, and the rows are then padded with null slots up to at least four rows.
     */
    private List doSomethingDescontos(List eventos, Recisao recisao) {
        List h = new ArrayList();
        int contador = 0;
        int internal = 1;
        HashMap current = null;
        HashMap next = new HashMap();
        for (Object o : eventos) {
            VerbasRescisoriasImpressao verba = (VerbasRescisoriasImpressao) o;
            // A slot count divisible by three means the current row is full, so a fresh map starts
            // the next row.
            if (contador % 3 == 0) {
                current = new HashMap();
                h.add(current);
                internal = 1;
            }
            current.put("evento" + internal, verba);
            contador++;
            internal++;
        }

        List<VerbasRescisoriasImpressao> itensImposto = new ArrayList<VerbasRescisoriasImpressao>();
        for (VerbasRescisoriasImpressao item : itensImposto) {
            if (contador % 3 == 0) {
                current = new HashMap();
                h.add(current);
                internal = 1;
            }
            current.put("evento" + internal, item);
            contador++;
            internal++;
        }

        // The total carries campo " " and is added only after sorting, because Double cannot parse
        // that blank text.
        VerbasRescisoriasImpressao totalizadorDesconto = new VerbasRescisoriasImpressao("TOTAL DEDUÇÕES", " ", recisao.getVlrDescontos(), 0d);

        boolean continua = true;
        // Places the total so that it ends in evento3 and contador lands on a multiple of three.
        // From a full row, say 6 slots, it opens a row, skips evento1, sets evento2 to null and
        // evento3 to the total, sets evento3 again and stops at 9. From one used slot it sets
        // evento2 to null and evento3 to the total; from two it sets evento3 alone.
        do {
            if (contador % 3 == 0) {
                current = new HashMap();
                h.add(current);
                internal = 1;
                contador++;
            } else if (contador % 3 == 1) {
                current.put("evento2", null);
                current.put("evento3", totalizadorDesconto);
                internal = 1;
                contador++;
            } else if (contador % 3 == 2) {
                current.put("evento3", totalizadorDesconto);
                contador++;
                internal++;
                continua = false;
            }
        } while (continua);

        // contador is 3, 6 or 9 here, and the loop adds null slots until it reaches 12; from 9,
        // for example, it adds one row of three nulls, giving four rows.
        if (contador < 11) {
            do {
                // Se dividido por 3 o resto foi zero significa que está na coluna esquerda então cria um novo ponteiro de mapa
                if (contador % 3 == 0) {
                    current = new HashMap();
                    h.add(current);
                    internal = 1;
                }
                current.put("evento" + internal, null);
                contador++;
                internal++;
            } while (contador <= 11);
        }

        return h;
    }

    /**
     * Uses the same three-slot packing as the desconto layout, without a total. Below 27 slots the
     * padding loop runs until contador reaches 28, so the list ends with ten rows, the tenth
     * holding only a null evento1. With 27 or more lines no padding is added, and the last row may
     * be partial.
     */
    private List doSomethingProventos(List eventos) {
        List h = new ArrayList();
        int contador = 0;
        int internal = 1;
        HashMap current = null;
        for (Object o : eventos) {
            VerbasRescisoriasImpressao verba = (VerbasRescisoriasImpressao) o;
            if (contador % 3 == 0) {
                current = new HashMap();
                h.add(current);
                internal = 1;
            }
            current.put("evento" + internal, verba);
            contador++;
            internal++;
        }

        if (contador < 27) {
            do {
                // Se dividido por 3 o resto foi zero significa que está na coluna esquerda então cria um novo ponteiro de mapa
                if (contador % 3 == 0) {
                    current = new HashMap();
                    h.add(current);
                    internal = 1;
                }
                current.put("evento" + internal, null);
                contador++;
                internal++;
            } while (contador <= 27);
        }
        return h;
    }

    /**
     * A null text prints as a single space; any other text is upper-cased, so an empty field stays
     * empty.
     */
    private String getNomeFuncionario() {
        if (txtNomeFuncionario.getText() == null) {
            return " ";
        }
        return txtNomeFuncionario.getText().toUpperCase();
    }

    /**
     * Appends four fixed lines with campos 112.1, 112.2, 114.1 and 114.2 to the given list and
     * returns that same list, each with reference 0. The IRRF line adds the rescisão IRRF to the
     * IRRF on férias and on férias gozadas and rounds to two decimals: 100.50 + 20.25 + 5 gives
     * 125.75.
     */
    private List getDescontoImposto(List descontos, Recisao recisao) {
        VerbasRescisoriasImpressao inss = new VerbasRescisoriasImpressao("PREVIDENCIA SOCIAL", "112.1", recisao.getVlrInss(), 0d);
        descontos.add(inss);

        VerbasRescisoriasImpressao inss13 = new VerbasRescisoriasImpressao("PREV SOCIAL 13° SALARIO", "112.2", recisao.getVlrInss13(), 0d);
        descontos.add(inss13);

        VerbasRescisoriasImpressao irrf = new VerbasRescisoriasImpressao("IRRF", "114.1", ContatoFormatUtil.arrredondarNumero(recisao.getVrlIrrf() + CalculoEventoUtilities.num(recisao.getVlrIrrfFerias())
                + CalculoEventoUtilities.num(recisao.getVlrIrrfFeriasGozadas()), 2), 0d);
        descontos.add(irrf);

        VerbasRescisoriasImpressao irrf13 = new VerbasRescisoriasImpressao("IRRF SOBRE 13° SALARIO", "114.2", recisao.getVlrIrrf13(), 0d);
        descontos.add(irrf13);

        return descontos;
    }

    /**
     * Runs on the packed rows after padding, so null slots are skipped. When the checkbox is
     * selected, every line with a null value gets 0, so unused rubricas print a zero. Otherwise
     * every value equal to 0 becomes null, which also blanks the TOTAL DEDUÇÕES line when the
     * rescisão has no descontos.
     */
    private void verificarValoresRubricas(List proventos, List descontos) {
        if (chcValoresRubricas.isSelected()) {
            for (Object obj : descontos) {
                HashMap hash = (HashMap) obj;
                if (hash.get("evento1") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento1");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }
                }
                if (hash.get("evento2") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento2");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }

                }
                if (hash.get("evento3") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento3");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }

                }
            }
            for (Object obj : proventos) {
                HashMap hash = (HashMap) obj;

                if (hash.get("evento1") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento1");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }
                }
                if (hash.get("evento2") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento2");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }
                }
                if (hash.get("evento3") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento3");
                    if (item.getValor() == null) {
                        item.setValor(0d);
                    }
                }
            }
        } else {
            for (Object obj : descontos) {
                HashMap hash = (HashMap) obj;
                if (hash.get("evento1") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento1");
                    if (item.getValor() != null) {
                        // The Double is unboxed before the comparison, so the test is numeric and
                        // both 0.0 and -0.0 match.
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }
                }
                if (hash.get("evento2") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento2");
                    if (item.getValor() != null) {
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }

                }
                if (hash.get("evento3") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento3");
                    if (item.getValor() != null) {
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }

                }
            }
            for (Object obj : proventos) {
                HashMap hash = (HashMap) obj;

                if (hash.get("evento1") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento1");
                    if (item.getValor() != null) {
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }
                }
                if (hash.get("evento2") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento2");
                    if (item.getValor() != null) {
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }
                }
                if (hash.get("evento3") != null) {
                    VerbasRescisoriasImpressao item = (VerbasRescisoriasImpressao) hash.get("evento3");
                    if (item.getValor() != null) {
                        if (item.getValor() == 0d) {
                            item.setValor(null);
                        }
                    }
                }
            }

        }
    }

    /**
     * The field is filled only when the company's preposto is non-null; the user can still edit it
     * before printing.
     */
    private void carregarPrepostoEmpregador() {
        if (StaticObjects.getEmpresaRh().getEmpregadorPreposto() != null) {
            this.txtNomeFuncionario.setText(StaticObjects.getEmpresaRh().getEmpregadorPreposto());
        }
    }

    /**
     * Loads every registered verba whose tipoVerba equals the given provento or desconto code.
     */
    private List getVerbasRescisorias(Short tipoEvento) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOVerbasRescisorias().getVOClass());
        bc.and().equal("tipoVerba", tipoEvento);
        return Service.executeSearch(bc);
    }

    /**
     * Each registered item becomes a print line that starts at value and reference 0. Values are
     * added later in vincularEventosVerbas, and lines left unfilled are handled by
     * verificarValoresRubricas.
     */
    private List verbasImpressao(List verbasProventos) {
        List aux = new ArrayList<>();
        for (Object obj : verbasProventos) {
            VerbasRescisorias verba = (VerbasRescisorias) obj;
            // The campo taken from campoTermo is the key that vincularEventosVerbas matches mapped
            // events against and that the sort parses as a number.
            VerbasRescisoriasImpressao vo = new VerbasRescisoriasImpressao(verba.getFormulaImpressao(), verba.getCampoTermo());
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Returns true only when the service answers 1; any other answer throws. imprimirUnicaRescisao
     * catches that outside its loop, so printing stops for this record and every later one.
     */
    private boolean verbasRescisoriasCadastradas() throws ExceptionService {
        Integer ret = (Integer) CoreServiceFactory.getServiceVerbasRescisorias().execute(new CoreRequestContext(), "verificarExistenciasVerbasCadastradas");
        if (ret.equals(1)) {
            return true;
        }
        throw new ExceptionService("Não existem Verbas Cadastradas");
    }

    /**
     * Folds each movement item of the rescisão into the print lines. Skipped items are those with
     * event code 1019, campo 99 (the final adjustment), eSocial rubric type code 3 or 4, and the
     * company's faltas and DSR types, which personalizarCampo50 nets into campo 50. An item with a
     * LancamentoVerbasRescisorias mapping adds its value and reference into each line whose campo
     * matches the mapped verba's campoTermo, ignoring case. An item without a mapping becomes a
     * new line.
     */
    private void vincularEventosVerbas(Recisao rescisao, List proventos, List descontos) throws ExceptionService {
        Integer contadorProvento = 1;
        Integer contadorDesconto = 1;
        Integer contadorHoraExtra = 2;
        TipoCalculoEvento tpFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
        TipoCalculoEvento tpDsr = StaticObjects.getEmpresaRh().getTpDescontoDSR();
        for (ItemMovimentoRescisao item : rescisao.getItemRescisao()) {
            if (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)
                    && !"99".equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCampo())
                    && !item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("3")
                    && !item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("4")
                    && !(tpFaltas != null && item.getEventoColaborador().getTipoCalculoEvento().equals(tpFaltas))
                    && !(tpDsr != null && item.getEventoColaborador().getTipoCalculoEvento().equals(tpDsr))) {
                // Provento events go to proventos; every other tipoEvento is handled as a
                // desconto.
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    LancamentoVerbasRescisorias l = findLancamentoPorEvento(item.getEventoColaborador().getTipoCalculoEvento());
                    if (l == null) {
                        // Unmapped proventos are numbered 95.1, 95.2 and so on, except campo 56
                        // events, which are numbered from 56.2. Two ordinary proventos and one
                        // campo 56 event, for example, give 95.1, 95.2 and 56.2.
                        if (!"56".equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCampo())) {
                            VerbasRescisoriasImpressao newVerba = new VerbasRescisoriasImpressao(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getFormulaImpressaoRescisao().toUpperCase(), "95." + contadorProvento, item.getValor(), item.getReferencia());
                            contadorProvento++;
                            proventos.add(newVerba);
                        } else {
                            VerbasRescisoriasImpressao newVerba = new VerbasRescisoriasImpressao(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getFormulaImpressaoRescisao().toUpperCase(), "56." + contadorHoraExtra, item.getValor(), item.getReferencia());
                            contadorHoraExtra++;
                            proventos.add(newVerba);
                        }
                    } else {
                        // When no line has the mapped campo, the item's value appears on no line.
                        // Sums are rounded to two decimals: 1500.10 plus 200.25 gives 1700.35.
                        for (Object obj : proventos) {
                            VerbasRescisoriasImpressao verba = (VerbasRescisoriasImpressao) obj;
                            if (verba.getCampo().equalsIgnoreCase(l.getVerbaRecisoria().getCampoTermo())) {
                                Double valor = ContatoFormatUtil.arrredondarNumero((verba.getValor() + item.getValor()), 2);
                                verba.setValor(valor);
                                Double referencia = ContatoFormatUtil.arrredondarNumero((verba.getReferencia() + item.getReferencia()), 2);
                                verba.setReferencia(referencia);
                            }
                        }
                    }

                } else {
                    LancamentoVerbasRescisorias l = findLancamentoPorEvento(item.getEventoColaborador().getTipoCalculoEvento());
                    if (l == null) {
                        // Unmapped descontos are numbered 115.1, 115.2 and so on. Mapped ones can
                        // also add into the four tax lines, because those are already in the list.
                        VerbasRescisoriasImpressao newVerba = new VerbasRescisoriasImpressao(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getFormulaImpressaoRescisao().toUpperCase(), "115." + contadorDesconto, item.getValor(), item.getReferencia());
                        contadorDesconto++;
                        descontos.add(newVerba);
                    } else {
                        for (Object obj : descontos) {
                            VerbasRescisoriasImpressao verba = (VerbasRescisoriasImpressao) obj;
                            if (verba.getCampo().equalsIgnoreCase(l.getVerbaRecisoria().getCampoTermo())) {
                                Double valor = ContatoFormatUtil.arrredondarNumero((verba.getValor() + item.getValor()), 2);
                                verba.setValor(valor);
                                Double referencia = ContatoFormatUtil.arrredondarNumero((verba.getReferencia() + item.getReferencia()), 2);
                                verba.setReferencia(referencia);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Looks up the mapping whose tpCalculoEvento equals the given calculation type; both callers
     * treat a null result as no mapping.
     */
    private LancamentoVerbasRescisorias findLancamentoPorEvento(TipoCalculoEvento evento) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLancamentoVerbasRescisorias().getVOClass());
        bc.and().equal("tpCalculoEvento", evento);
        return (LancamentoVerbasRescisorias) Service.executeSearchUniqueResult(bc);
    }

    /**
     * Replaces each line's description with the text RecisaoUtilities builds from the current
     * description, the rescisão and the line itself; it runs after values are linked.
     */
    private void setarDescricaoVerbasRescisorias(List verbas, Recisao rescisao) {
        for (Object obj : verbas) {
            VerbasRescisoriasImpressao vo = (VerbasRescisoriasImpressao) obj;
            String textoRescisao = RecisaoUtilities.getTextoRescisao(vo.getDescricao(), rescisao, vo);
            vo.setDescricao(textoRescisao);
        }
    }

    /**
     * Nets faltas and DSR out of the line whose campo is exactly "50", and for each of the two
     * types the last matching item wins. References are cut to whole numbers separately before
     * adding. Example: a line with reference 30 and value 3000, faltas of 2 worth 100 and DSR of 1
     * worth 50 give "SALDO DE 27 / DIAS SALARIO (LIQUIDO DE 3 / FALTAS E DSR)" and a value of
     * 2850. Without either item the totals stay 0 and only the description changes.
     */
    private void personalizarCampo50(List proventos, Recisao rescisao) {
        Double numeroFaltas = 0d;
        Double numeroDsr = 0d;
        Double valorFalta = 0d;
        Double valorDsr = 0d;
        TipoCalculoEvento tpFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
        TipoCalculoEvento tpDsr = StaticObjects.getEmpresaRh().getTpDescontoDSR();
        for (ItemMovimentoRescisao item : rescisao.getItemRescisao()) {
            if (tpFaltas != null && item.getEventoColaborador().getTipoCalculoEvento().equals(tpFaltas)) {
                numeroFaltas = item.getReferencia();
                valorFalta = item.getValor();
            } else if (tpDsr != null && item.getEventoColaborador().getTipoCalculoEvento().equals(tpDsr)) {
                numeroDsr = item.getReferencia();
                valorDsr = item.getValor();
            }
        }
        Integer totalReferencia = numeroDsr.intValue() + numeroFaltas.intValue();
        Double totalValor = ContatoFormatUtil.arrredondarNumero((valorDsr + valorFalta), 2);
        for (Object obj : proventos) {
            VerbasRescisoriasImpressao vo = (VerbasRescisoriasImpressao) obj;
            // Exact, case-sensitive match, so a line with campo "50.1" is left unchanged.
            if (vo.getCampo().equals("50")) {
                Integer saldoDiasTrabalhados = vo.getReferencia().intValue();
                String descricao = "SALDO DE " + (saldoDiasTrabalhados - totalReferencia) + " / DIAS SALARIO (LIQUIDO DE " + totalReferencia.toString() + " / FALTAS E DSR)";
                vo.setDescricao(descricao);
                vo.setValor(ContatoFormatUtil.arrredondarNumero(vo.getValor() - totalValor, 2));
            }
        }
    }

    /**
     * Prints every rescisão in the body panel's list, not only the current one. Each record is
     * reloaded by its identifier and gets its own parameter map. An ExceptionService from any step
     * ends the whole loop and shows an error, so later records are not printed.
     */
    private void imprimirUnicaRescisao(int op) {

        try {
            Recisao rescisao;
            for (Object object : ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList()) {
                rescisao = (Recisao) object;
                HashMap m = new HashMap();

                rescisao = (Recisao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAORecisaoNova(), rescisao.getIdentificador());
                List proventos = new ArrayList<>();
                List descontos = new ArrayList<>();
                List verbasProventos = getVerbasRescisorias(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue());
                List verbasDescontos = getVerbasRescisorias(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue());
                if (verbasRescisoriasCadastradas()) {
                    proventos = verbasImpressao(verbasProventos);
                    descontos = verbasImpressao(verbasDescontos);

                    // Tax lines are added before linking so that mapped events can add into them.
                    descontos = this.getDescontoImposto(descontos, rescisao);

                    this.vincularEventosVerbas(rescisao, proventos, descontos);
                    // Descriptions are set before personalizarCampo50, which then overwrites the
                    // campo 50 description.
                    this.setarDescricaoVerbasRescisorias(proventos, rescisao);
                    this.setarDescricaoVerbasRescisorias(descontos, rescisao);
                    this.personalizarCampo50(proventos, rescisao);
                    // Sorting must come before packing, because rows are filled in list order, and
                    // before the TOTAL DEDUÇÕES line is added, because its blank campo cannot be
                    // parsed.
                    proventos = getEventosOrdenados(proventos);
                    descontos = getEventosOrdenados(descontos);
                    m.put("AJUSTE_FINAL", "99  AJUSTE SALDO DEVEDOR");
                    m.put("VALOR_AJUSTE_FINAL", getValorAjusteFinal(rescisao));
                    proventos = doSomethingProventos(proventos);
                    descontos = doSomethingDescontos(descontos, rescisao);
                    // Value blanking runs last, on the packed rows, so the total line is included.
                    this.verificarValoresRubricas(proventos, descontos);

                    m.put("proventos", proventos);
                    m.put("descontos", descontos);
                    m.put("cnae", StaticObjects.getEmpresaRh().getCodCNAE());
                    // Only Homologação sends 1; Quitação, Ambos and no selection all send 0.
                    if (this.rdbHomologacao.isSelected()) {
                        m.put("QUITACAO_HOMOLOGACAO", 1);
                    } else {
                        m.put("QUITACAO_HOMOLOGACAO", 0);
                    }
                    m.put("NOME_FUNCIONARIO", getNomeFuncionario());
                    m.put("PERC_PENSAO", rescisao.getPercPensao());

                    m.put("CAMPO_25", this.getCampo25(rescisao));
                    RelatorioService.exportDataSource(getReport(), m, op, rescisao);
                    // Unless the second term is discarded, the same map is exported again, with
                    // the third report for Ambos and the second report otherwise.
                    if (!descarteSegundoTermo()) {
                        String path = "";
                        if (this.rdbAmbos.isSelected()) {
                            path = this.getReport3();
                        } else {
                            path = this.getReport2();
                        }
                        RelatorioService.exportDataSource(path, m, op, rescisao);
                    }

                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a rescisão.\n" + ex.getMessage());
        }
    }

    /**
     * Preselects the term type from the current record. A gap of 365 days or more between
     * admission and the end of notice selects Homologação, otherwise Quitação. With no current
     * record or no end of notice, no option is selected.
     */
    private void carregarTipoTermo() {
        Recisao vo = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (vo != null && vo.getDataFimAviso() != null) {
            if (DateUtil.diferenceDayBetweenDates(vo.getColaborador().getDataAdmissao(), vo.getDataFimAviso()) >= 365) {
                rdbHomologacao.setSelected(true);
            } else {
                rdbQuitacao.setSelected(true);
            }
        }
    }

    /**
     * A company flag of 1 selects the notice start date for CAMPO_25; any other value selects the
     * demissão date.
     */
    private Date getCampo25(Recisao rescisao) {
        if (StaticObjects.getEmpresaRh().getUtilizarInicioAvisoCampo25().equals((short) 1)) {
            return rescisao.getDataInicioAviso();
        } else {
            return rescisao.getDataDemissao();
        }
    }

    /**
     * True when the discard checkbox is checked, which skips the second export.
     */
    private boolean descarteSegundoTermo() {
        if (this.chcDescarteSegundoTermo.isSelected()) {
            return true;
        }
        return false;
    }
}
