package mentorcore.service.impl.transporte;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Addresses of the MDF-e web services of each federative unit.
 */
public class ServiceConfConexaoManifestoCteUF extends CoreService {

    /**
     * The connections of the unit ("uf"), with their type of emission.
     */
    public List<ConfConexaoManifestoCteUF> getConfConexaoManifestoCteUFTPAmb(CoreRequestContext request) throws Exception {
        UnidadeFederativa uf = request.getAttribute("uf");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c from ConfConexaoManifestoCteUF c left join fetch c.tipoManifestoEmissaoCTe where c.uf.identificador = :uf order by c.identificador");
        q.setLong("uf", uf.getIdentificador());
        return q.list();
    }
}
