/*
 * Persists a single link from TITULO_BAIXA_CARTAO to a Titulo, keyed by its own sequence-generated
 * id, with equality and hashing based on that id alone.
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
@Table(name = "TITULO_BAIXA_CARTAO")
public class TituloBaixaCartao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TITULO_BAIXA_CARTAO")
    @SequenceGenerator(name = "GEN_TITULO_BAIXA_CARTAO", sequenceName = "GEN_TITULO_BAIXA_CARTAO", allocationSize = 1)
    @Column(name = "ID_TITULO_BAIXA_CARTAO")
    private Long identificador;

    /**
     * Only ID_TITULO is read with the row, and the Titulo itself loads when it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TituloBaixaCartao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TituloBaixaCartao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so a new instance's hash changes once the
        // id is assigned; keep it out of hash-based sets and maps until it has been saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the linked Titulo, which reads the lazy association; with no titulo set it prints
        // the text null.
        return String.valueOf(titulo);
    }
}
