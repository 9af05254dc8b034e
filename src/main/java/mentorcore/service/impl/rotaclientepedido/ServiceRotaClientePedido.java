package mentorcore.service.impl.rotaclientepedido;

import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceRotaClientePedido extends CoreService {

    public static final String SINC_ROTA_CLIENTE_GR_CIDADES = "sincRotaClienteGrCidades";

    /**
     * Brings each route of clients up to date with its group of cities (RotaClientesFrame, option
     * "Sincronizar cliente/Rota"): the clients' billing units whose address is in an active city
     * of the route's group and that the route does not hold yet join the route at its end, in
     * sequence. Returns one line per route with the number of clients it took in.
     */
    public String sincRotaClienteGrCidades(CoreRequestContext context) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        List<RotaClientes> rotas = session.createQuery(
                "select r from RotaClientes r where r.grupoCidades is not null order by r.identificador", RotaClientes.class).list();
        StringBuilder ret = new StringBuilder();
        for (RotaClientes rota : rotas) {
            List<UnidadeFatCliente> unidades = session.createQuery(
                    "select u from UnidadeFatCliente u inner join u.pessoa.endereco.cidade c"
                    + " where c in (select g.cidade from GrupoCidadesCidade g where g.grupoCidades = :grupo and g.ativo = :ativo)"
                    + " and u not in (select i.unidadeFatCliente from RotaClientesItem i where i.rotaClientes = :rota"
                    + " and i.unidadeFatCliente is not null)"
                    + " order by u.identificador", UnidadeFatCliente.class)
                    .setParameter("grupo", rota.getGrupoCidades())
                    .setParameter("ativo", (short) 1)
                    .setParameter("rota", rota)
                    .list();
            int sequencia = 0;
            for (RotaClientesItem item : rota.getItens()) {
                if (item.getNrSequencial() != null && item.getNrSequencial() > sequencia) {
                    sequencia = item.getNrSequencial();
                }
            }
            for (UnidadeFatCliente unidade : unidades) {
                RotaClientesItem item = new RotaClientesItem();
                item.setRotaClientes(rota);
                item.setUnidadeFatCliente(unidade);
                item.setNrSequencial(++sequencia);
                rota.getItens().add(item);
            }
            if (!unidades.isEmpty()) {
                session.saveOrUpdate(rota);
            }
            ret.append("Rota ").append(rota.getIdentificador()).append(" - ").append(rota.getDescricao())
                    .append(": ").append(unidades.size()).append(" cliente(s) incluído(s).\n");
        }
        return ret.toString();
    }

}
