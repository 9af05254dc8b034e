/*
 * Spring service for Usuario. It adds a listing of active users sorted by name.
 */
package com.touchcomp.basementorservice.service.impl.usuario;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceUsuarioImpl extends ServiceGenericEntityImpl<Usuario> {

    public ServiceUsuarioImpl() {
        super(Usuario.class);
    }

    public List<Usuario> getUsuariosAtivos() {
        // Sorts by the nome held on each user's usuarioBasico record, not on Usuario itself.
        return list("from Usuario u where u.ativo = :ativo order by u.usuarioBasico.nome", "ativo", (short) 1);
    }
}
