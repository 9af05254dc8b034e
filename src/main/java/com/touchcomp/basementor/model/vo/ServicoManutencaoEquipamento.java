/*
 * Maps one row of SERVICO_MANUTENCAO_EQUIP, linking a ServicoManutencao to a ManutencaoEquipamento
 * through two lazily loaded many-to-one foreign keys. The key comes from its own database
 * sequence. Equality, hashing and the text form all rest on that key alone, so an instance gains a
 * stable identity only once it has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SERVICO_MANUTENCAO_EQUIP")
public class ServicoManutencaoEquipamento implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each persist fetch exactly one value from the sequence, so no block
     * of ids is reserved in advance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVICO_MANUTENCAO_EQUIP")
    @SequenceGenerator(name = "GEN_SERVICO_MANUTENCAO_EQUIP", sequenceName = "GEN_SERVICO_MANUTENCAO_EQUIP", allocationSize = 1)
    @Column(name = "ID_SERVICO_MANUTENCAO_EQUIP")
    private Long identificador;

    /**
     * Lazy: the ServicoManutencao row is read on first access, which needs the persistence context
     * to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO")
    private ServicoManutencao servico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANUTENCAO_EQUIPAMENTO")
    private ManutencaoEquipamento manutencaoEquipamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
    }

    public ManutencaoEquipamento getManutencaoEquipamento() {
        return manutencaoEquipamento;
    }

    public void setManutencaoEquipamento(ManutencaoEquipamento manutencaoEquipamento) {
        this.manutencaoEquipamento = manutencaoEquipamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself; for example, two new links with null
        // ids compare false even when they share the same servico.
        if (!(obj instanceof ServicoManutencaoEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServicoManutencaoEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
