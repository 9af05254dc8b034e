/*
 * A panel that plots a route through a list of destinations by always moving to the nearest one
 * next, and shows each leg in a table. showTrajetory stores the start and destination lists and
 * clears the table. The button runs tracarRotaInicial, which starts at the first start address and
 * asks the maps service for the distance to every pending destination. It moves to the nearest one
 * and records that leg with the latitude and longitude of the address reached. The finished route,
 * with its stops and total distance, is kept for getCurrentTrajetory.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos;

import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleRoute;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model.GoogleLocationColumnModel;
import mentor.service.StaticObjects;

/**
 * The route from the starting address through the destinations: each leg with its driving distance
 * and the position of the address reached. The route visits next the nearest destination not yet
 * visited, with the company's maps key and proxy.
 */
public class GeolocalizacaoTrajetosFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(GeolocalizacaoTrajetosFrame.class);

    private ContatoButton btnTracarRota;
    private ContatoTable tblTrajetos;
    /**
     * Only the first start address is used. Neither list is ever null, since showTrajetory
     * replaces null with an empty list.
     */
    private List<GoogleAddress> origem = new ArrayList<>();
    private List<GoogleAddress> destino = new ArrayList<>();
    /**
     * Null after any reset and after a failed or skipped run. It is set only once every leg has
     * been computed.
     */
    private GoogleRoute currentTrajetory;

    public GeolocalizacaoTrajetosFrame() {
        initComponents();
        tblTrajetos.setModel(new TrajetoTableModel(null));
        tblTrajetos.setColumnModel(new GoogleLocationColumnModel());
        tblTrajetos.setReadOnly();
        btnTracarRota.addActionListener(e -> tracarRotaInicial());
    }

    public void showTrajetory(List<GoogleAddress> origem, List<GoogleAddress> destino) {
        this.origem = origem == null ? new ArrayList<>() : origem;
        this.destino = destino == null ? new ArrayList<>() : destino;
        currentTrajetory = null;
        // New lists drop any earlier route, so getCurrentTrajetory never returns a route computed
        // for other addresses.
        tblTrajetos.clear();
    }

    public void tracarRotaInicial() {
        // Clears the previous result first, so a failed run leaves no old route or rows behind.
        currentTrajetory = null;
        tblTrajetos.clear();
        // With no start or no destination there is nothing to route, and the table stays empty.
        if (origem.isEmpty() || destino.isEmpty()) {
            return;
        }
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        try {
            GoogleRoute rota = new GoogleRoute();
            List<HashMap> trajetos = new ArrayList<>();
            // A copy, so removing visited stops does not change the stored destinations.
            List<GoogleAddress> pendentes = new ArrayList<>(destino);
            GoogleAddress atual = origem.get(0);
            rota.getParadas().add(atual);
            // Each pass makes one distance call per pending destination, so n destinations cost n
            // + (n-1) + ... + 1 distance calls plus n position calls. For example, 3 destinations
            // take 6 distance calls and 3 position calls.
            while (!pendentes.isEmpty()) {
                GoogleAddress proximo = null;
                double menor = Double.MAX_VALUE;
                for (GoogleAddress d : pendentes) {
                    double distancia = ToolGoogleLocations.getDistance(dados.getKeyAPIGoogle(), atual, d,
                            CompProxy.convert(dados.getProxyHTTP()));
                    // Strict less-than keeps the first of equal distances in list order.
                    if (distancia < menor) {
                        menor = distancia;
                        proximo = d;
                    }
                }
                // The position is requested only for the chosen destination, to fill the leg's
                // latitude and longitude.
                GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition(dados.getKeyAPIGoogle(), proximo,
                        CompProxy.convert(dados.getProxyHTTP()));
                HashMap trajeto = new HashMap();
                // These keys must match the ones TrajetoTableModel reads.
                trajeto.put("trajeto", atual + " -> " + proximo);
                trajeto.put("distancia", menor);
                trajeto.put("latitude", pos.getLongLat().getLatitude());
                trajeto.put("longitude", pos.getLongLat().getLongitude());
                trajetos.add(trajeto);
                rota.getParadas().add(proximo);
                // The total sums the leg distances. For example, legs of 4.2 and 3.1 give 7.3.
                rota.setDistancia(rota.getDistancia() + menor);
                pendentes.remove(proximo);
                atual = proximo;
            }
            // Rows are added only after every leg is computed, so an exception part-way leaves the
            // table empty.
            tblTrajetos.addRows(trajetos, false);
            currentTrajetory = rota;
        } catch (ExceptionGoogle ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao traçar a rota: " + ex.getMessage());
        }
    }

    public GoogleRoute getCurrentTrajetory() {
        return currentTrajetory;
    }

    /**
     * Reads the leg maps built by tracarRotaInicial. Column 2 has no value and returns null, as
     * does any index beyond 4.
     */
    private static class TrajetoTableModel extends StandardTableModel {

        TrajetoTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return h.get("trajeto");
                case 1:
                    return h.get("distancia");
                case 3:
                    return h.get("latitude");
                case 4:
                    return h.get("longitude");
                default:
                    return null;
            }
        }
    }

    private void initComponents() {
        btnTracarRota = new ContatoButton();
        tblTrajetos = new ContatoTable();
        setLayout(new GridBagLayout());

        btnTracarRota.setText("Traçar rota");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(btnTracarRota, c);

        JScrollPane scroll = new JScrollPane(tblTrajetos);
        // The scroll pane has a fixed 600 by 300 minimum and preferred size. Its weights let it
        // take all extra space in the panel.
        scroll.setMinimumSize(new Dimension(600, 300));
        scroll.setPreferredSize(new Dimension(600, 300));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }
}
