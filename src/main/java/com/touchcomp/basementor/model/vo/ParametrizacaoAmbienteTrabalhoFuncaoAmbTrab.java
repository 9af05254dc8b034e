/*
 * Maps a row of PAR_AMBI_TRAB_FUNC_AMB_TRAB that holds only its generated key and one lazy
 * reference to an EsocAmbienteTrabalhoDepartamentoColaborador. Equality, hashing and the text form
 * all come from the key alone.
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
@Table(name = "PAR_AMBI_TRAB_FUNC_AMB_TRAB")
public class ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, the provider fetches the next sequence value for each row it inserts.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PAR_AMBI_TRAB_FUNC_AMB_TRAB")
    @SequenceGenerator(name = "GEN_PAR_AMBI_TRAB_FUNC_AMB_TRAB", sequenceName = "GEN_PAR_AMBI_TRAB_FUNC_AMB_TRAB", allocationSize = 1)
    @Column(name = "ID_PAR_AMBI_TRAB_FUNC_AMB_TRAB")
    private Long identificador;

    /**
     * The foreign key column is ID_ESOC_AMBIENTE_TRABALHO, and the referenced object is loaded
     * only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_AMBIENTE_TRABALHO")
    private EsocAmbienteTrabalhoDepartamentoColaborador esocAmbienteTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocAmbienteTrabalhoDepartamentoColaborador getEsocAmbienteTrabalho() {
        return esocAmbienteTrabalho;
    }

    public void setEsocAmbienteTrabalho(EsocAmbienteTrabalhoDepartamentoColaborador esocAmbienteTrabalho) {
        this.esocAmbienteTrabalho = esocAmbienteTrabalho;
    }

    /**
     * Returns true for the same reference. Otherwise it requires a non-null key that equals the
     * other instance's key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab) obj).getIdentificador());
    }

    /**
     * Consistent with equals: equal keys give equal hashes, and a null key hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns "null" until the row is persisted, and the key's digits after that.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
