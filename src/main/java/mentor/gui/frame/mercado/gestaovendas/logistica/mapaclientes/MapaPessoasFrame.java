package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.PessoaMapaColumnModel;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model.PessoaMapaTableModel;

/**
 * The people chosen (or the clients of a route) marked A, B, C... and shown on the map of the
 * browser, by their position when they have one and by their address otherwise; the person marked
 * to centre the map comes first.
 */
public class MapaPessoasFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(MapaPessoasFrame.class);

    private ContatoButton btnPesquisarPessoas;
    private ContatoButton btnRemover;
    private ContatoButton btnMostrarMapa;
    private ContatoTable tblPessoas;

    public MapaPessoasFrame() {
        initComponents();
        tblPessoas.setModel(new PessoaMapaTableModel(null));
        tblPessoas.setColumnModel(new PessoaMapaColumnModel());
        tblPessoas.setReadWrite();
        btnPesquisarPessoas.addActionListener(e -> pesquisarPessoas());
        btnRemover.addActionListener(e -> {
            tblPessoas.deleteSelectedRowsFromStandardTableModel(false);
            numerar(tblPessoas.getObjects());
        });
        btnMostrarMapa.addActionListener(e -> mostrarMapa());
    }

    /**
     * Shows the people of the clients' billing units, in the order given.
     */
    public void showUnidadesFatMapa(List<UnidadeFatCliente> unidades) {
        List<Pessoa> pessoas = new ArrayList<>();
        for (UnidadeFatCliente u : unidades) {
            if (u != null && u.getPessoa() != null) {
                pessoas.add(u.getPessoa());
            }
        }
        mostrarPessoas(pessoas, false);
    }

    private void pesquisarPessoas() {
        List pessoas = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
        if (pessoas != null) {
            mostrarPessoas(pessoas, true);
        }
    }

    private void mostrarPessoas(List<Pessoa> pessoas, boolean acrescentar) {
        List linhas = acrescentar ? new ArrayList(tblPessoas.getObjects()) : new ArrayList();
        for (Pessoa p : pessoas) {
            HashMap h = new HashMap();
            h.put("pessoa", p);
            linhas.add(h);
        }
        numerar(linhas);
        tblPessoas.addRows(linhas, false);
    }

    private static void numerar(List linhas) {
        for (int i = 0; i < linhas.size(); i++) {
            ((HashMap) linhas.get(i)).put("indiceStr", indice(i));
        }
    }

    /** A, B, ... Z, AA, AB... */
    private static String indice(int i) {
        return (i >= 26 ? indice(i / 26 - 1) : "") + (char) ('A' + i % 26);
    }

    private void mostrarMapa() {
        List linhas = new ArrayList(tblPessoas.getObjects());
        if (linhas.isEmpty()) {
            DialogsHelper.showInfo("Informe as pessoas a mostrar no mapa.");
            return;
        }
        for (int i = 0; i < linhas.size(); i++) {
            if (Boolean.TRUE.equals(((HashMap) linhas.get(i)).get("centralizar"))) {
                linhas.add(0, linhas.remove(i));
                break;
            }
        }
        StringBuilder url = new StringBuilder("https://www.google.com/maps/dir/");
        for (Object o : linhas) {
            url.append(URLEncoder.encode(local((Pessoa) ((HashMap) o).get("pessoa")), StandardCharsets.UTF_8)).append('/');
        }
        try {
            Desktop.getDesktop().browse(new URI(url.toString()));
        } catch (IOException | UnsupportedOperationException | java.net.URISyntaxException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível abrir o mapa no navegador: " + ex.getMessage());
        }
    }

    private static String local(Pessoa p) {
        if (p.getLatitude() != null && p.getLongitude() != null && (p.getLatitude() != 0 || p.getLongitude() != 0)) {
            return p.getLatitude() + "," + p.getLongitude();
        }
        Endereco e = p.getEndereco();
        if (e == null) {
            return p.getNome();
        }
        StringBuilder s = new StringBuilder();
        s.append(e.getLogradouro() != null ? e.getLogradouro() : "");
        s.append(e.getNumero() != null ? ", " + e.getNumero() : "");
        s.append(e.getBairro() != null ? ", " + e.getBairro() : "");
        if (e.getCidade() != null) {
            s.append(", ").append(e.getCidade().getDescricao());
            if (e.getCidade().getUf() != null) {
                s.append(" - ").append(e.getCidade().getUf().getSigla());
            }
        }
        return s.toString();
    }

    private void initComponents() {
        btnPesquisarPessoas = new ContatoButton();
        btnRemover = new ContatoButton();
        btnMostrarMapa = new ContatoButton();
        tblPessoas = new ContatoTable();
        setLayout(new GridBagLayout());

        btnPesquisarPessoas.setText("Pesquisar Pessoas");
        add(btnPesquisarPessoas, constraints(0));
        btnRemover.setText("Remover");
        add(btnRemover, constraints(1));
        btnMostrarMapa.setText("Mostrar no Mapa");
        add(btnMostrarMapa, constraints(2));

        JScrollPane scroll = new JScrollPane(tblPessoas);
        scroll.setMinimumSize(new Dimension(600, 300));
        scroll.setPreferredSize(new Dimension(600, 300));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    private static GridBagConstraints constraints(int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }
}
