package com.touchcomp.basementorservice.service.impl.nodo;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

/** Menu nodes: the tree the main window shows and the resources screens open. */
@Service
public class ServiceNodoImpl extends ServiceGenericEntityImpl<Nodo> {

    public ServiceNodoImpl() {
        super(Nodo.class);
    }

    /** Nodes not blocked, the root (no parent) first, then by position. */
    public List getNodosMenuLiberados() {
        return list("from Nodo n where n.bloqueado = :nao"
                + " order by case when n.idChild is null then 0 else 1 end, n.indice, n.identificador", "nao", (short) 0);
    }

    /** Nodes that open a screen, by description. */
    public List getNodosRecurso() {
        return list("from Nodo n where n.frameClass is not null and n.frameClass <> '' order by n.descricao");
    }

    /** The node whose screen edits the entity class (simple name, as voClasses keeps it). */
    public Nodo getNodoByVoClass(String voClass) {
        if (voClass == null) {
            return null;
        }
        String simples = voClass.substring(voClass.lastIndexOf('.') + 1);
        return first("from Nodo n where n.voClasses = :classe order by n.identificador", "classe", simples);
    }
}
