/*
 * Maps a payment-condition row in CONDICOES_PAGAMENTO. It holds a name, an instalment count, a
 * maximum of average days, a minimum instalment value, several Short codes, three short text
 * fields and an optional lazy link to a MeioPagamento. There is no logic beyond plain accessors.
 * Equality and hashing follow identificador, and toString shows nome.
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
@Table(name = "CONDICOES_PAGAMENTO")
public class CondicoesPagamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONDICOES_PAGAMENTO")
    @SequenceGenerator(name = "GEN_CONDICOES_PAGAMENTO", sequenceName = "GEN_CONDICOES_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_CONDICOES_PAGAMENTO")
    private Long identificador;

    /**
     * Boxed Short rather than short, so the column can hold null and an unset value stays distinct
     * from 0. The same applies to the other Short, Integer and Double fields.
     */
    private Short condMutante;

    /**
     * Loaded lazily: only ID_MEIO_PAGAMENTO is read with the row, and the MeioPagamento itself is
     * fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    private Short mutanteFixa;

    @Column(length = 250)
    private String nome;

    private Integer nrMaximoDiasMedios;

    private Integer numeroParcelas;

    @Column(length = 100)
    private String parcelasMutante;

    @Column(length = 100)
    private String vOClass;

    /**
     * Double is binary floating point, so a decimal amount such as 0.10 is held as the nearest
     * binary value, not exactly.
     */
    private Double valorMinimoParcela;

    private Short ativo;

    @Column(length = 100)
    private String entradaSaida;

    private Short tipoCondEntrada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCondMutante() {
        return condMutante;
    }

    public void setCondMutante(Short condMutante) {
        this.condMutante = condMutante;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Short getMutanteFixa() {
        return mutanteFixa;
    }

    public void setMutanteFixa(Short mutanteFixa) {
        this.mutanteFixa = mutanteFixa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getNrMaximoDiasMedios() {
        return nrMaximoDiasMedios;
    }

    public void setNrMaximoDiasMedios(Integer nrMaximoDiasMedios) {
        this.nrMaximoDiasMedios = nrMaximoDiasMedios;
    }

    public Integer getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Integer numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public String getParcelasMutante() {
        return parcelasMutante;
    }

    public void setParcelasMutante(String parcelasMutante) {
        this.parcelasMutante = parcelasMutante;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Double getValorMinimoParcela() {
        return valorMinimoParcela;
    }

    public void setValorMinimoParcela(Double valorMinimoParcela) {
        this.valorMinimoParcela = valorMinimoParcela;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(String entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getTipoCondEntrada() {
        return tipoCondEntrada;
    }

    public void setTipoCondEntrada(Short tipoCondEntrada) {
        this.tipoCondEntrada = tipoCondEntrada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes every other object unequal, so unsaved instances match only
        // themselves through the check above.
        if (!(obj instanceof CondicoesPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((CondicoesPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and the Long hash otherwise, matching equals for
        // saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome unchanged, so it is null for a condition with no name, and string
        // concatenation then prints "null".
        return nome;
    }
}
