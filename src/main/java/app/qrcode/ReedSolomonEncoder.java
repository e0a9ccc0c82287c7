/*
 * Computes Reed-Solomon check words over a GfField. encode() treats the data words as
 * coefficients, shifts them up by the number of check words and divides by a generator polynomial.
 * It then writes the remainder into the tail of the same array. Generators are built once per
 * degree and cached.
 */
package app.qrcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reed-Solomon 纠错码编码器
 */
public final class ReedSolomonEncoder {

    public final GfField field;
    /**
     * Index d holds the generator of degree d; the list only grows, and each entry is derived from
     * the one before it.
     */
    public final List<GfPoly> generators;

    public ReedSolomonEncoder(GfField field) {
        this.field = field;
        this.generators = new ArrayList<GfPoly>();
        //零次生成多项式 1
        this.generators.add(new GfPoly(field, new int[]{1}));
    }

    private GfPoly buildGenerator(int degree) {
        if (degree >= generators.size()) {
            GfPoly lastGenerator = generators.get(generators.size() - 1);
            for (int d = generators.size(); d <= degree; d++) {

                // Generator d is generator d-1 times (x + exp(d-1+base)), so degree 2 is (x +
                // exp(base))(x + exp(base+1)).
                GfPoly nextGenerator = lastGenerator.multiply(
                        new GfPoly(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())})
                );
                generators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return generators.get(degree);
    }


    /**
     * 编码使用Reed-Solomon算法产生纠错字。数组前部为数据，末尾 ecBytes 个位置写入纠错码，不足部分前补0
     *
     * @param toEncode 字符作为整数的数据
     * @param ecBytes  纠错码字节数
     */
    public void encode(int[] toEncode, int ecBytes) {
        // The array must hold at least one data word followed by room for ecBytes check words, and
        // ecBytes must not be 0.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        //取ecBytes次的生成多项式
        GfPoly generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GfPoly info = new GfPoly(field, infoCoefficients);
        //乘以x^ecBytes，为纠错码腾出低次位
        info = info.multiplyByMonomial(ecBytes, 1);
        //再除于生成多项式来计算出一个余数多项式，然后将余数多项式追加到腾出的空间中
        GfPoly remainder = info.divide(generator)[1];
        int[] coefficients = remainder.getCoefficients();
        // The remainder drops leading zeros, so it can be shorter than ecBytes. With 26 words and
        // ecBytes 10 there are 16 data words; a remainder of 8 coefficients gets zeros at indexes
        // 16 and 17 and fills 18 to 25.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }


}
