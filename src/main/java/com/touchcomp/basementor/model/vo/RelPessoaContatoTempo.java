/*
 * Maps a row of REL_PESSOA_CONTATO_TEMPO that ties a RelPessoaContato and a SetorUsuario to time
 * figures. These are a numeric tempoPrevisto and two totals held as text of up to 100 characters.
 * The sequence key alone drives equals, hashCode and toString, as in the other link entities of
 * this package. The relPessoaContato mapping is declared below the methods, and the provider still
 * reads it because mappings are taken from fields.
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
@Table(name = "REL_PESSOA_CONTATO_TEMPO")
public class RelPessoaContatoTempo implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per insert (allocationSize = 1). The key stays null until the
     * entity is persisted, and equals and hashCode below depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_TEMPO")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_TEMPO", sequenceName = "GEN_REL_PESSOA_CONTATO_TEMPO", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_TEMPO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    private Double tempoPrevisto;

    /**
     * This total is stored as text, not as a number, and limited to 100 characters in the schema,
     * so any arithmetic on it needs parsing first.
     */
    @Column(length = 100)
    private String tempoTotal;

    /**
     * Text of up to 100 characters, like tempoTotal above.
     */
    @Column(length = 100)
    private String tempoTotalEventoAgendamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Double getTempoPrevisto() {
        return tempoPrevisto;
    }

    public void setTempoPrevisto(Double tempoPrevisto) {
        this.tempoPrevisto = tempoPrevisto;
    }

    public String getTempoTotal() {
        return tempoTotal;
    }

    public void setTempoTotal(String tempoTotal) {
        this.tempoTotal = tempoTotal;
    }

    public String getTempoTotalEventoAgendamento() {
        return tempoTotalEventoAgendamento;
    }

    public void setTempoTotalEventoAgendamento(String tempoTotalEventoAgendamento) {
        this.tempoTotalEventoAgendamento = tempoTotalEventoAgendamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null key) equals only itself. For saved rows, equal keys mean equal
        // objects whatever the other fields hold.
        if (!(obj instanceof RelPessoaContatoTempo) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoTempo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for unsaved instances, then the key's hash once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }
}
