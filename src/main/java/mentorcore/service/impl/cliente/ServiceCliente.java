/*
 * Reassigns, in bulk, one of three links in the clients' billing data. The method picks the link
 * from the first new value present: carrier, then redispatch carrier, then representative. It
 * builds an HQL query whose filters depend on the current value and the scope type. It then loads
 * the matching clients, merges each changed billing record into the session and returns how many
 * there were.
 */
package mentorcore.service.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Clients: the carrier, redispatch carrier or representative of many clients replaced at once.
 */
public class ServiceCliente extends CoreService {

    /**
     * Scope codes read from TIPO. Any other value, including the default 2 when TIPO is absent,
     * adds no location filter.
     */
    private static final int TIPO_LISTA_UF = 0;
    private static final int TIPO_TABELA_FRETE = 1;

    /**
     * Replaces in the billing data of the clients the carrier (TRANSPORTADOR_ATUAL by
     * TRANSPORTADOR_NOVA), the redispatch carrier (REDESPACHO_*) or the representative
     * (REPRESENTANTE_*), whichever the request carries; a null current one takes every client.
     * TIPO 0 limits it to the clients of the states of LISTA_UF, 1 to the clients whose city or
     * state the freight table (TABELA_FRETE) serves, 2 does not limit it. Returns the clients
     * changed.
     */
    public Integer atualizarTransportadorRedespachoRepresentanteCliente(CoreRequestContext request) throws ExceptionService {
        // campo is spliced into the HQL as the billing property to filter on, and it only ever
        // takes the three literals below.
        String campo;
        Object atual;
        Object nova;
        // The checks run in this order, so a request carrying both a new carrier and a new
        // representative updates only the carrier.
        if (request.getAttribute("TRANSPORTADOR_NOVA") != null) {
            campo = "transportadora";
            atual = request.getAttribute("TRANSPORTADOR_ATUAL");
            nova = request.getAttribute("TRANSPORTADOR_NOVA");
        } else if (request.getAttribute("REDESPACHO_NOVA") != null) {
            campo = "transportadoraRedespacho";
            atual = request.getAttribute("REDESPACHO_ATUAL");
            nova = request.getAttribute("REDESPACHO_NOVA");
        } else if (request.getAttribute("REPRESENTANTE_NOVA") != null) {
            campo = "representante";
            atual = request.getAttribute("REPRESENTANTE_ATUAL");
            nova = request.getAttribute("REPRESENTANTE_NOVA");
        } else {
            throw new ExceptionService("Informe o novo Transportador, Redespacho ou Representante.");
        }
        int tipo = request.getAttribute("TIPO") == null ? 2 : ((Number) request.getAttribute("TIPO")).intValue();
        List ufs = (List) request.getAttribute("LISTA_UF");
        TabelaCalculoFrete tabela = (TabelaCalculoFrete) request.getAttribute("TABELA_FRETE");
        // The scope is validated before any query, so an empty state list or a missing table fails
        // with a message.
        if (tipo == TIPO_LISTA_UF && (ufs == null || ufs.isEmpty())) {
            throw new ExceptionService("Informe as UF dos clientes a atualizar.");
        }
        if (tipo == TIPO_TABELA_FRETE && tabela == null) {
            throw new ExceptionService("Informe a Tabela de Frete.");
        }
        // "where 1 = 1" lets each optional filter below be appended starting with " and".
        StringBuilder hql = new StringBuilder("select c from Cliente c inner join c.faturamento f left join c.pessoa.endereco.cidade cid where 1 = 1");
        // With no current value there is no filter on the field, so every client in scope gets the
        // new value whatever it had.
        if (atual != null) {
            hql.append(" and f.").append(campo).append(" = :atual");
        }
        if (tipo == TIPO_LISTA_UF) {
            hql.append(" and cid.uf in (:ufs)");
        } else if (tipo == TIPO_TABELA_FRETE) {
            // A client qualifies when its city is one of the table's destination cities or its
            // state is one of the table's states. Both sub-queries share :tabela.
            hql.append(" and (cid in (select d from TabelaCalculoFrete t inner join t.cidadesDestino d where t = :tabela)"
                    + " or cid.uf in (select u from TabelaCalculoFrete t inner join t.unidadesFederativas u where t = :tabela))");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql.toString());
        // Parameters are bound under the same conditions that put them in the query text, since
        // binding a name absent from the HQL makes Hibernate throw.
        if (atual != null) {
            q.setParameter("atual", atual);
        }
        if (tipo == TIPO_LISTA_UF) {
            q.setParameterList("ufs", ufs);
        } else if (tipo == TIPO_TABELA_FRETE) {
            q.setParameter("tabela", tabela);
        }
        List<Cliente> clientes = q.list();
        for (Cliente c : clientes) {
            ClienteFaturamento f = c.getFaturamento();
            // The setter follows the runtime type of the new value, not campo; a value of neither
            // carrier type is cast to Representante.
            if (nova instanceof Transportador) {
                f.setTransportadora((Transportador) nova);
            } else if (nova instanceof TransportadorRedespacho) {
                f.setTransportadoraRedespacho((TransportadorRedespacho) nova);
            } else {
                f.setRepresentante((Representante) nova);
            }
            s.merge(f);
        }
        // Counts every loaded client, including those that already had the new value.
        return clientes.size();
    }
}
